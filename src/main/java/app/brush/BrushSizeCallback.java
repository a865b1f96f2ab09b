/*
 * Kotlin one-argument function bound to a BrushViewImpl, used as a brush size callback. Each call
 * triggers the feature's onBrushSizeChanged and returns Unit.
 */
package app.brush;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BrushSizeCallback extends Lambda implements Function1 {
    public final BrushViewImpl this_apply;

    public BrushSizeCallback(BrushViewImpl brushViewImpl) {
        // Arity 1 matches the single Int argument invoke receives.
        super(1);
        this.this_apply = brushViewImpl;
    }

    @Override
    public Object invoke(Object obj) {
        // the size value itself is not used here
        ((Number) obj).intValue();
        this.this_apply.feature.onBrushSizeChanged();
        return Unit.INSTANCE;
    }
}
