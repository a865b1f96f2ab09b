package app.ui.callbacks;

import android.view.View;

import e.a.m_2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import e.c0.b;

public final class ViewInvalidatingDelegate extends b {
	public final View view;
	public final Function1 callback;

	@Override
	public void a(m_2 property, Object oldValue, Object newValue) {
		Intrinsics.checkNotNullParameter(property, "property");
		// The callback runs before the redraw is requested, so the redraw sees whatever state the
		// callback changed. The old value is not used.
		this.callback.invoke(newValue);
		this.view.invalidate();
	}

	public ViewInvalidatingDelegate(Object initial, Object initialValue, View view, Function1 callback) {
		super(initialValue);
		this.view = view;
		this.callback = callback;
	}
}
