/*
 * Runs the wrapped no-argument callback and returns Unit, discarding the callback's own result;
 * RotateFeatureView.hide passes its callback through it before the base hide.
 */
package app.editor.api;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ApplyCallbackWrapper extends Lambda implements Function0 {
    public final Function0 callback;

    public ApplyCallbackWrapper(Function0 function0) {
        super(0);
        this.callback = function0;
    }

    @Override
    public Object invoke() {
        this.callback.invoke();
        return Unit.INSTANCE;
    }
}
