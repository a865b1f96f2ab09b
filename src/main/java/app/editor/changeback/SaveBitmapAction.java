/*
 * Close callback built by BitmapReplaceHandler. It reports the replacement bitmap to the handler's
 * onResult under the editor layer's id, wrapped in an OperationResult together with the feature's
 * imageFetchOperation and a BitmapOperation2 of the same bitmap.
 */
package app.editor.changeback;

import android.graphics.Bitmap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import app.editor.feature.base.FeatureResult;
import app.photo.pipeline.operation.BitmapOperation;

public final class SaveBitmapAction extends Lambda implements Function0 {
    public final Bitmap bitmap;
    public final BitmapReplaceHandler this$0;

    public SaveBitmapAction(BitmapReplaceHandler bitmapReplaceHandler, Bitmap bitmap) {
        super(0);
        this.this$0 = bitmapReplaceHandler;
        this.bitmap = bitmap;
    }

    @Override
    public Object invoke() {
        BitmapReplaceHandler bitmapReplaceHandler = this.this$0;
        String id = ChangeBackFeature.getEditorLayer(bitmapReplaceHandler.owner).getId();
        // A null bitmap throws here, before any result is reported.
        Intrinsics.checkNotNull(this.bitmap);
        // onResult receives the layer id first and the result second.
        bitmapReplaceHandler.onResult.invoke(id, new FeatureResult.OperationResult(this.bitmap, this.this$0.owner.imageFetchOperation, new app.photo.pipeline.operation.BitmapOperation2(this.bitmap), null, null, 24, null));
        return Unit.INSTANCE;
    }
}
