/*
 * Two-argument callback that closes out the feature with a result bitmap and its BitmapOperation.
 * Overlay clearing, canvas invalidation, recycling of both working bitmaps and closing all happen
 * before onResult receives the layer id and an OperationResult.
 */
package app.feature.doubleexposure;

import android.graphics.Bitmap;

import app.editor.feature.base.FeatureBase;
import app.editor.feature.base.FeatureResult;
import app.photo.pipeline.operation.BitmapOperation;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class ResetBitmapsTertiaryAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final DoubleExposureFeature feature;
    public final kotlin.jvm.functions.Function2 onResult;

    public ResetBitmapsTertiaryAction(DoubleExposureFeature doubleExposureFeature, kotlin.jvm.functions.Function2 onResult) {
        super(2);
        this.feature = doubleExposureFeature;
        this.onResult = onResult;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Bitmap bitmap = (Bitmap) p1;
        BitmapOperation bitmapOperation = (BitmapOperation) p2;
        // This throws on a null operation while every piece of state is still untouched.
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
        // Setting both fields to null after recycle means a second call finds nothing to recycle.
        this.feature.exposureBitmap = null;
        this.feature.sourceBitmap = null;
        FeatureBase.close$default(this.feature, null, 1, null);
        String id = this.feature.layer.getId();
        // Because this check comes after close, a null bitmap throws once the feature is already
        // closed and its bitmaps are freed.
        Intrinsics.checkNotNull(bitmap);
        this.onResult.invoke(id, new FeatureResult.OperationResult(bitmap, this.feature.imageFetchOperation, bitmapOperation, null, null, 24, null));
        return Unit.INSTANCE;
    }
}
