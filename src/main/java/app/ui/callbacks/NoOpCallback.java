package app.ui.callbacks;

import e.b0.b.l_2;
import e.b0.c.j;
import e.t_2;

public final class NoOpCallback extends j implements l_2 {
	/**
	 * One shared instance. It ignores its argument and always returns t_2.a.
	 */
	public static final NoOpCallback INSTANCE = new NoOpCallback();

	@Override
	public Object invoke(Object arg) {
		return t_2.a;
	}

	public NoOpCallback() {
		super(1);
	}
}
