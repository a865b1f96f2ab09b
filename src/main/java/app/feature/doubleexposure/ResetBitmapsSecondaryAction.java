/*
 * Two-argument callback that ends the feature with a result bitmap and its BitmapOperation. It
 * clears the overlay, invalidates the canvas, recycles the exposure and source bitmaps, closes the
 * feature, and only then reports the layer id and an OperationResult to onResult.
 */
package app.feature.doubleexposure;

import android.graphics.Bitmap;

import app.editor.feature.base.FeatureBase;
import app.editor.feature.base.FeatureResult;
import app.photo.pipeline.operation.BitmapOperation;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class ResetBitmapsSecondaryAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final DoubleExposureFeature feature;
    public final kotlin.jvm.functions.Function2 onResult;

    public ResetBitmapsSecondaryAction(DoubleExposureFeature doubleExposureFeature, kotlin.jvm.functions.Function2 onResult) {
        super(2);
        this.feature = doubleExposureFeature;
        this.onResult = onResult;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Bitmap bitmap = (Bitmap) p1;
        BitmapOperation bitmapOperation = (BitmapOperation) p2;
        // If the operation is null, this throws before anything is cleared, recycled or closed.
        Intrinsics.checkNotNullParameter(bitmapOperation, "operation");
        this.feature.editorView.clearOverlay();
        this.feature.editorView.invalidateCanvas();
        Bitmap bmp = this.feature.exposureBitmap;
        if (bmp != null) {
            bmp.recycle();
        }
        bmp = this.feature.sourceBitmap;
        if (bmp != null) {
            bmp.recycle();
        }
        // Clearing both fields after recycling means a repeated run finds nulls and recycles
        // nothing twice.
        this.feature.exposureBitmap = null;
        this.feature.sourceBitmap = null;
        FeatureBase.close$default(this.feature, null, 1, null);
        String id = this.feature.layer.getId();
        // The bitmap is checked after the feature is closed, so a null here fails with cleanup
        // already done.
        Intrinsics.checkNotNull(bitmap);
        this.onResult.invoke(id, new FeatureResult.OperationResult(bitmap, this.feature.imageFetchOperation, bitmapOperation, null, null, 24, null));
        return Unit.INSTANCE;
    }
}
