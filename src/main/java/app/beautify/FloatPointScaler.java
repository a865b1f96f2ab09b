/*
 * Scales a point uniformly by multiplying both coordinates by one stored factor and returning a
 * new PointF.
 */
package app.beautify;

import android.graphics.PointF;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FloatPointScaler extends Lambda implements Function1 {
    public final float $scale;

    public FloatPointScaler(float scale) {
        super(1);
        this.$scale = scale;
    }

    @Override
    public Object invoke(Object rawPoint) {
        PointF pointF = (PointF) rawPoint;
        Intrinsics.checkNotNullParameter(pointF, "point");
        // Example: scale 2 turns (3, 4) into (6, 8), and the input point is left unchanged.
        return new PointF(this.$scale * pointF.x, this.$scale * pointF.y);
    }
}
