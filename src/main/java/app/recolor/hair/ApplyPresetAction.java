/*
 * No-argument action that finishes applying a hair preset. It restores the feature's saved canvas
 * state if there is one and refreshes the canvas. It then clears the feature's result bitmap,
 * selected color, color mask and segmentation data. Last, it passes the job's callback the layer
 * id and an OperationResult made from the captured bitmap, the fetch operation and a
 * BitmapOperation2 wrapping that bitmap.
 */
package app.recolor.hair;

import android.graphics.Bitmap;

import app.editor.feature.base.FeatureResult;
import app.editor.model.segmentation.SegmentationFetchOperation;
import app.photo.canvas.state.CanvasState;
import app.photo.pipeline.operation.BitmapOperation2;
import app.photo.pipeline.operation.ImageFetchOperation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ApplyPresetAction extends Lambda implements Function0 {

    public final PresetApplyJob owner;
    public final Bitmap bitmap;

    public ApplyPresetAction(PresetApplyJob presetApplyJob, Bitmap bitmap) {
        super(0);
        this.owner = presetApplyJob;
        this.bitmap = bitmap;
    }

    @Override
    public Object invoke() {
        HairColorFeature hairColorFeature = this.owner.feature;
        CanvasState canvasState = hairColorFeature.savedState;
        // A missing saved state only skips the restore; the refresh and the resets below still
        // run.
        if (canvasState != null) {
            hairColorFeature.canvas.restoreState(canvasState);
        }
        this.owner.feature.canvas.refresh();
        HairColorFeature resetFeature = this.owner.feature;
        resetFeature.resultBitmap = null;
        HairColorFeature.setSelectedColor(resetFeature, null);
        HairColorFeature.setColorMask(this.owner.feature, null);
        PresetApplyJob job = this.owner;
        HairColorFeature resultFeature = job.feature;
        SegmentationFetchOperation segmentation = resultFeature.segmentationFetch;
        // Both the output and the input of the segmentation fetch are dropped. This happens after
        // the color state is cleared and before the callback arguments are built.
        segmentation.setOutput(null);
        segmentation.input = null;
        Function2 callback = job.callback;
        String id = HairColorFeature.getLayer(resultFeature).getId();
        Bitmap resultBitmap = this.bitmap;
        // A null bitmap throws here, after all the resets have happened, so the callback never
        // receives null.
        Intrinsics.checkNotNull(resultBitmap);
        ImageFetchOperation fetchOperation = HairColorFeature.getFetchOperation(this.owner.feature);
        BitmapOperation2 bitmapOperation = new BitmapOperation2(this.bitmap);
        callback.invoke(id, new FeatureResult.OperationResult(resultBitmap, fetchOperation, bitmapOperation, null, null, 24, null));
        return Unit.INSTANCE;
    }
}
