package app.editor.view;

import e.b0.b.a;
import e.b0.c.j;
import e.t_2;

/**
 * Shared no-argument action whose invoke always returns t_2.a.
 */
public final class EmptyAction extends j implements a {
    public static final EmptyAction instance = new EmptyAction();

    public EmptyAction() {
        super(0);
    }

    @Override // e.b0.b.a
    public Object invoke() {
        return t_2.a;
    }
}
