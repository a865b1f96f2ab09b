package app.ui.callbacks;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class NoOpCallback extends Lambda implements Function1 {
	/**
	 * One shared instance. It ignores its argument and always returns Unit.INSTANCE.
	 */
	public static final NoOpCallback INSTANCE = new NoOpCallback();

	@Override
	public Object invoke(Object arg) {
		return Unit.INSTANCE;
	}

	public NoOpCallback() {
		super(1);
	}
}
