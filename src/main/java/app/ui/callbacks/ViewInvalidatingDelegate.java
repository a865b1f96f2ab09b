package app.ui.callbacks;

import android.view.View;

import e.a.m_2;
import e.b0.b.l_2;
import e.b0.c.i_2;
import e.c0.b;

public final class ViewInvalidatingDelegate extends b {
	public final View view;
	public final l_2 callback;

	@Override
	public void a(m_2 property, Object oldValue, Object newValue) {
		i_2.c(property, "property");
		// The callback runs before the redraw is requested, so the redraw sees whatever state the
		// callback changed. The old value is not used.
		this.callback.invoke(newValue);
		this.view.invalidate();
	}

	public ViewInvalidatingDelegate(Object initial, Object initialValue, View view, l_2 callback) {
		super(initialValue);
		this.view = view;
		this.callback = callback;
	}
}
