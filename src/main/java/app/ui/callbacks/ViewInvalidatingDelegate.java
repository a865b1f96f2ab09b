/*
 * Property delegate that, after each assignment, passes the new value to the stored callback and
 * then invalidates the view so it is redrawn.
 */
package app.ui.callbacks;

import android.view.View;

import kotlin.reflect.KProperty;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ObservableProperty;

public final class ViewInvalidatingDelegate extends ObservableProperty {
	public final View view;
	public final Function1 callback;

	@Override
	protected void afterChange(KProperty property, Object oldValue, Object newValue) {
		Intrinsics.checkNotNullParameter(property, "property");
		// The callback runs before invalidate, so any state it sets is already in place when the
		// redraw is requested.
		this.callback.invoke(newValue);
		this.view.invalidate();
	}

	public ViewInvalidatingDelegate(Object initial, Object initialValue, View view, Function1 callback) {
		super(initialValue);
		this.view = view;
		this.callback = callback;
	}
}
