/*
 * No-argument action that finishes applying a lips preset. It restores the feature's saved canvas
 * state when present and refreshes the canvas. It then reports to the job's callback with the
 * layer id and an OperationResult holding the captured bitmap, the feature's fetch operation and a
 * BitmapOperation2 over that bitmap.
 */
package app.recolor.lips.task;

import android.graphics.Bitmap;

import app.editor.feature.base.FeatureResult;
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
        LipsColorFeature lipsColorFeature = this.owner.feature;
        CanvasState canvasState = lipsColorFeature.savedState;
        // When no state was saved only the restore is skipped; the canvas is still refreshed.
        if (canvasState != null) {
            lipsColorFeature.canvas.restoreState(canvasState);
        }
        this.owner.feature.canvas.refresh();
        PresetApplyJob job = this.owner;
        Function2 callback = job.callback;
        String id = LipsColorFeature.getLayer(job.feature).getId();
        Bitmap resultBitmap = this.bitmap;
        // The null check comes after the restore and refresh, so a null bitmap throws with the
        // canvas already changed and the callback never called.
        Intrinsics.checkNotNull(resultBitmap);
        ImageFetchOperation fetchOperation = LipsColorFeature.getFetchOperation(this.owner.feature);
        BitmapOperation2 bitmapOperation = new BitmapOperation2(this.bitmap);
        callback.invoke(id, new FeatureResult.OperationResult(resultBitmap, fetchOperation, bitmapOperation, null, null, 24, null));
        return Unit.INSTANCE;
    }
}
