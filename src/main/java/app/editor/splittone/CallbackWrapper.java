/*
 * Wraps a Function0 as a Kotlin lambda; invoking it runs the wrapped callback, drops that
 * callback's result and returns Unit.
 */
package app.editor.splittone;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class CallbackWrapper extends Lambda implements Function0 {
    public final Function0 callback;

    public CallbackWrapper(Function0 callback) {
        super(0);
        this.callback = callback;
    }

    @Override
    public Object invoke() {
        this.callback.invoke();
        return Unit.INSTANCE;
    }
}
