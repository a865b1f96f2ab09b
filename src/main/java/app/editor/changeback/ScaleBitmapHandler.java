/*
 * Bounds callback registered by InitBitmapAction. Given the editor's Rect, it scales the feature's
 * mask to that size into drawingMaskBitmap and passes the unscaled mask to setFinalMask.
 */
package app.editor.changeback;

import android.graphics.Bitmap;
import android.graphics.Rect;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ScaleBitmapHandler extends Lambda implements Function1 {
    public final InitBitmapAction owner;

    public ScaleBitmapHandler(InitBitmapAction initBitmapAction) {
        super(1);
        this.owner = initBitmapAction;
    }

    @Override
    public Object invoke(Object obj) {
        Rect rect = (Rect) obj;
        Intrinsics.checkNotNullParameter(rect, "bounds");
        ChangeBackFeature changeBackFeature = this.owner.feature;
        Bitmap bitmap = changeBackFeature.mask;
        Intrinsics.checkNotNull(bitmap);
        // With filter set to false there is no bilinear smoothing, so mask edges stay hard. For
        // example, a 4000x3000 mask and a 1000x750 rect give a 1000x750 drawing mask.
        changeBackFeature.drawingMaskBitmap = Bitmap.createScaledBitmap(bitmap, rect.width(), rect.height(), false);
        ChangeBackFeature changeBackFeature2 = this.owner.feature;
        // The full-resolution mask goes to setFinalMask, not the scaled copy.
        ChangeBackFeature.setFinalMask(changeBackFeature2, changeBackFeature2.mask);
        return Unit.INSTANCE;
    }
}
