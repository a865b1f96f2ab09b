/*
 * Maps a point given as fractions of the image to pixel coordinates by scaling x by the bitmap
 * width and y by its height.
 */
package app.beautify;

import android.graphics.Bitmap;
import android.graphics.PointF;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BitmapPointScaler extends Lambda implements Function1 {
    public final Bitmap $bitmap;

    public BitmapPointScaler(Bitmap bitmap) {
        super(1);
        this.$bitmap = bitmap;
    }

    @Override
    public Object invoke(Object rawPoint) {
        PointF pointF = (PointF) rawPoint;
        Intrinsics.checkNotNullParameter(pointF, "point");
        // Example: (0.5, 0.25) on a 200 by 100 bitmap gives (100, 25).
        return new PointF(this.$bitmap.getWidth() * pointF.x, this.$bitmap.getHeight() * pointF.y);
    }
}
