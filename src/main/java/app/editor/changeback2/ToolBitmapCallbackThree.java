/*
 * Deferred step posted by ToolBitmapHandlerThree. It hands the stored two-argument callback the
 * target view's id and an operation result made from the bitmap, the tool's image fetch and a
 * BitmapOperation2 wrapping that bitmap.
 */
package app.editor.changeback2;

import android.graphics.Bitmap;

import app.editor.feature.base.FeatureResult;
import app.photo.pipeline.operation.BitmapOperation2;

import kotlin.Unit;

public final class ToolBitmapCallbackThree extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final Bitmap bitmap;
    public final ToolBitmapHandlerThree handler;

    public ToolBitmapCallbackThree(ToolBitmapHandlerThree toolBitmapHandlerThree, Bitmap bitmap) {
        super(0);
        this.handler = toolBitmapHandlerThree;
        this.bitmap = bitmap;
    }

    @Override
    public Object invoke() {
        ToolBitmapHandlerThree toolBitmapHandlerThree = this.handler;
        kotlin.jvm.functions.Function2 callback = toolBitmapHandlerThree.callback;
        // The target view is read at run time, after the handler has returned.
        String id = toolBitmapHandlerThree.tool.targetView.getId();
        Bitmap resultBitmap = this.bitmap;
        // Throws on a null bitmap before the callback is reached.
        kotlin.jvm.internal.Intrinsics.checkNotNull(resultBitmap);
        callback.invoke(id, new FeatureResult.OperationResult(resultBitmap, this.handler.tool.imageFetch, new BitmapOperation2(this.bitmap), null, null, 24, null));
        return Unit.INSTANCE;
    }
}
