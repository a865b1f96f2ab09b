/*
 * Two-argument callback that finishes the feature with a result bitmap and its BitmapOperation. It
 * clears the editor overlay and redraws, frees both working bitmaps, closes the feature, and then
 * hands the layer id and an OperationResult to onResult.
 */
package app.feature.doubleexposure;

import android.graphics.Bitmap;

import app.editor.feature.base.FeatureBase;
import app.editor.feature.base.FeatureResult;
import app.photo.pipeline.operation.BitmapOperation;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class ResetBitmapsAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final DoubleExposureFeature feature;
    public final kotlin.jvm.functions.Function2 onResult;

    public ResetBitmapsAction(DoubleExposureFeature doubleExposureFeature, kotlin.jvm.functions.Function2 onResult) {
        super(2);
        this.feature = doubleExposureFeature;
        this.onResult = onResult;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Bitmap bitmap = (Bitmap) p1;
        BitmapOperation bitmapOperation = (BitmapOperation) p2;
        // A null operation throws here, before any bitmap is recycled or the feature is closed.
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
        // After nulling, a later run skips both recycle calls instead of touching recycled
        // bitmaps.
        this.feature.exposureBitmap = null;
        this.feature.sourceBitmap = null;
        FeatureBase.close$default(this.feature, null, 1, null);
        String id = this.feature.layer.getId();
        // This check runs only after cleanup and close, so a null bitmap throws with the feature
        // already shut.
        Intrinsics.checkNotNull(bitmap);
        this.onResult.invoke(id, new FeatureResult.OperationResult(bitmap, this.feature.imageFetchOperation, bitmapOperation, null, null, 24, null));
        return Unit.INSTANCE;
    }
}
