package app.editor.splittone;

import e.b0.b.a;
import e.b0.c.j;
import e.t_2;

public final class CallbackWrapper extends j implements a {
    public final a callback;

    public CallbackWrapper(a callback) {
        super(0);
        this.callback = callback;
    }

    /**
     * This runs the wrapped callback, ignores its return value and returns the shared result
     * object.
     */
    @Override
    public Object invoke() {
        this.callback.invoke();
        return t_2.a;
    }
}
