/*
 * Turns a result object into a boolean answer for a caller-supplied Function1, using the fragment,
 * permission array and callback given at construction. invoke checks each listed permission
 * against the result's entries and treats a nonzero code in result.b as a refusal. It then asks
 * p_2.j.a about the fragment and the stored permissions. The callback gets false on a refusal or a
 * failed check, gets true only when f.a also accepts the fragment, and otherwise is not called.
 */
package app.ui.callbacks;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import g.a.a.c;
import g.a.a.d;
import g.k.a.e.e.s.f;

import h.b.k.p_2;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class PermissionCheckCallback extends Lambda implements Function1 {

	public final Fragment fragment;

	public final d[] permissions;

	public final Function1 callback;

	@Override
	public Object invoke(Object arg) {
		c result = (c) arg;
		Intrinsics.checkNotNullParameter(result, "result");
		d[] requested = new d[0];
		Intrinsics.checkNotNullParameter(requested, "permissions");
		List requestedList = f.k(requested);
		Intrinsics.checkNotNullParameter(requestedList, "permissions");
		Iterator iterator = requestedList.iterator();

		boolean allGranted;
		while (true) {
			if (iterator.hasNext()) {
				d permission = (d) iterator.next();
				Iterator resultIterator = result.a_5.iterator();

				// position of the permission in the result set, -1 if absent
				int index = 0;
				// Linear search matching on field a; index counts the entries passed, so it is the
				// position of the match in result.a_5, and that position is used to read result.b.
				while (true) {
					if (!resultIterator.hasNext()) {
						index = -1;
						break;
					}

					if (Intrinsics.areEqual((Object) ((d) resultIterator.next()).a, (Object) permission.a)) {
						break;
					}

					index++;
				}

				if (!(index != -1)) {
					StringBuilder message = new StringBuilder("Permission ");
					message.append(permission.name());
					message.append(" doesn't exist in this result set.");
					throw new IllegalArgumentException(message.toString().toString());
				}

				if (!(result.b[index] == 0)) {
					allGranted = false;
					break;
				}

				continue;
			}

			allGranted = true;
			break;
		}

		if (allGranted) {
			Fragment host = this.fragment;
			d[] requestedPermissions = this.permissions;
			// Arrays.copyOf passes a fresh array, so the callee cannot alter this.permissions.
			if (p_2.j.a(host, Arrays.copyOf(requestedPermissions, requestedPermissions.length))) {
				if (f.a(this.fragment)) {
					this.callback.invoke(true);
					return Unit.INSTANCE;
				}

				// Returns without calling the callback.
				return Unit.INSTANCE;
			}

			this.callback.invoke(false);
			return Unit.INSTANCE;
		} else {
			this.callback.invoke(false);
			return Unit.INSTANCE;
		}
	}

	public PermissionCheckCallback(Fragment fragment, d[] permissions, Function1 callback) {
		super(1);
		this.fragment = fragment;
		this.permissions = permissions;
		this.callback = callback;
	}
}
