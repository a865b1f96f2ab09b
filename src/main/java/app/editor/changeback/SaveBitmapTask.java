package app.editor.changeback;

import android.graphics.Bitmap;

import e.b0.b.a;
import e.b0.c.i_2;
import e.b0.c.j;
import e.t_2;

import app.editor.feature.base.FeatureResult;
import app.photo.pipeline.operation.BitmapOperation;

/**
 * Same report as SaveBitmapAction, but reached through BitmapReplaceTask. It keys the
 * OperationResult by the editor layer id.
 */
public final class SaveBitmapTask extends j implements a {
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
        i_2.a(this.bitmap);
        bitmapReplaceTask.onResult.invoke(id, new FeatureResult.OperationResult(this.bitmap, this.owner.owner.imageFetchOperation, new BitmapOperation(this.bitmap), null, null, 24, null));
        return t_2.a;
    }
}
