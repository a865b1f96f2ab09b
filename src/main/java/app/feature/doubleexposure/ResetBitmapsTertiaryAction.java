package app.feature.doubleexposure;

import android.graphics.Bitmap;

import app.editor.feature.base.FeatureBase;
import app.editor.feature.base.FeatureResult;
import app.photo.pipeline.operation.BitmapOperation;

import e.b0.c.i_2;
import e.t_2;

/**
 * Third copy of the reset teardown. It clears the view, recycles exposureBitmap and sourceBitmap,
 * closes the feature and reports the result under the current layer id.
 */
public final class ResetBitmapsTertiaryAction extends e.b0.c.j implements e.b0.b.p_2 {
    public final DoubleExposureFeature feature;
    public final e.b0.b.p_2 onResult;

    public ResetBitmapsTertiaryAction(DoubleExposureFeature doubleExposureFeature, e.b0.b.p_2 onResult) {
        super(2);
        this.feature = doubleExposureFeature;
        this.onResult = onResult;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Bitmap bitmap = (Bitmap) p1;
        BitmapOperation bitmapOperation = (BitmapOperation) p2;
        i_2.c(bitmapOperation, "operation");
        // Clearing happens before recycling, so the editor is redrawn first.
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
        // References are cleared only after both bitmaps are recycled.
        this.feature.exposureBitmap = null;
        this.feature.sourceBitmap = null;
        FeatureBase.close$default(this.feature, null, 1, null);
        String id = this.feature.layer.getId();
        i_2.a(bitmap);
        this.onResult.invoke(id, new FeatureResult.OperationResult(bitmap, this.feature.imageFetchOperation, bitmapOperation, null, null, 24, null));
        return t_2.a;
    }
}
