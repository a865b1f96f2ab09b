/*
 * Supplies one shared zero-argument action whose invoke does nothing but return Unit, for callers
 * that need a Function0 with no effect.
 */
package editor.view;

public final class NoOpAction
extends kotlin.jvm.internal.Lambda
implements kotlin.jvm.functions.Function0 {
    public static final NoOpAction INSTANCE;

    static {
        NoOpAction noOpAction;
        INSTANCE = noOpAction = new NoOpAction();
    }

    public NoOpAction() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return kotlin.Unit.INSTANCE;
    }
}
