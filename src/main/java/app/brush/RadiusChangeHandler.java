/*
 * A Kotlin one-argument function that forwards a numeric radius, as a float, to the controller's
 * feature through setRadius2 and returns Unit.
 */
package app.brush;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RadiusChangeHandler extends Lambda implements Function1 {
    public final BrushViewImpl controller;

    public RadiusChangeHandler(BrushViewImpl v) {
        super(1);
        this.controller = v;
    }

    @Override
    public Object invoke(Object obj) {
        float f = ((Number) obj).floatValue();
        controller.feature.setRadius2(f);
        return Unit.INSTANCE;
    }
}
