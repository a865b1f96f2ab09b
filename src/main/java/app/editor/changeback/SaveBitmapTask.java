/*
 * Close callback built by BitmapReplaceTask. It reports the replacement bitmap to the task's
 * onResult under the editor layer's id, wrapped in an OperationResult together with the feature's
 * imageFetchOperation and a BitmapOperation of the same bitmap.
 */
package app.editor.changeback;

import android.graphics.Bitmap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import app.editor.feature.base.FeatureResult;
import app.photo.pipeline.operation.BitmapOperation;

public final class SaveBitmapTask extends Lambda implements Function0 {
    public final Bitmap bitmap;
    public final BitmapReplaceTask owner;

    public SaveBitmapTask(BitmapReplaceTask bitmapReplaceTask, Bitmap bitmap) {
        super(0);
        this.owner = bitmapReplaceTask;
        this.bitmap = bitmap;
    }

    @Override
    public Object invoke() {
        BitmapReplaceTask bitmapReplaceTask = this.owner;
        String id = ChangeBackFeature.getEditorLayer(bitmapReplaceTask.owner).getId();
        // A null bitmap throws here, before any result is reported.
        Intrinsics.checkNotNull(this.bitmap);
        bitmapReplaceTask.onResult.invoke(id, new FeatureResult.OperationResult(this.bitmap, this.owner.owner.imageFetchOperation, new BitmapOperation(this.bitmap), null, null, 24, null));
        return Unit.INSTANCE;
    }
}
