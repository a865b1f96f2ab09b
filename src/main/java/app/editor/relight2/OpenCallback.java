/*
 * Wraps a Function0: each invoke runs the wrapped callback once and returns Unit.
 */
package app.editor.relight2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OpenCallback extends Lambda implements Function0 {
    public final Function0 $callback;

    public OpenCallback(Function0 callback) {
        super(0);
        this.$callback = callback;
    }

    @Override
    public Object invoke() {
        this.$callback.invoke();
        return Unit.INSTANCE;
    }
}
