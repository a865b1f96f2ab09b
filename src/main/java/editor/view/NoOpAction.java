package editor.view;

public final class NoOpAction
extends e.b0.c.j
implements e.b0.b.a {
    /**
     * Shared instance. invoke has no side effects, so one copy serves every caller.
     */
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
        return e.t_2.a;
    }
}
