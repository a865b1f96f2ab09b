/*
 * Identity mapping for points: it returns the same PointF it receives after a null check. The
 * shared INSTANCE serves wherever a no-op point transform is needed.
 */
package app.landmarks;

import android.graphics.PointF;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PointPassthrough extends Lambda implements Function1 {

    public static final PointPassthrough INSTANCE = new PointPassthrough();

    public PointPassthrough() {
        super(1);
    }

    @Override
    public Object invoke(Object rawPoint) {
        PointF pointF = (PointF) rawPoint;
        Intrinsics.checkNotNullParameter(pointF, "point");
        return pointF;
    }
}
