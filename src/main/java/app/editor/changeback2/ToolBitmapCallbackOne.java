package app.editor.changeback2;

import android.graphics.Bitmap;

import app.editor.feature.base.FeatureResult;
import app.photo.pipeline.operation.BitmapOperation;

import e.t_2;

public final class ToolBitmapCallbackOne extends e.b0.c.j implements e.b0.b.a {
    public final Bitmap bitmap;
    public final ToolBitmapHandlerOne handler;

    public ToolBitmapCallbackOne(ToolBitmapHandlerOne toolBitmapHandlerOne, Bitmap bitmap) {
        super(0);
        this.handler = toolBitmapHandlerOne;
        this.bitmap = bitmap;
    }

    /**
     * Runs through postAction, so the target view id is read at run time, not when the bitmap
     * arrived.
     */
    @Override
    public Object invoke() {
        ToolBitmapHandlerOne toolBitmapHandlerOne = this.handler;
        e.b0.b.p_2 callback = toolBitmapHandlerOne.callback;
        String id = toolBitmapHandlerOne.tool.targetView.getId();
        Bitmap resultBitmap = this.bitmap;
        e.b0.c.i_2.a(resultBitmap);
        // The same bitmap is both the result and the wrapped BitmapOperation.
        callback.invoke(id, new FeatureResult.OperationResult(resultBitmap, this.handler.tool.imageFetch, new BitmapOperation(this.bitmap), null, null, 24, null));
        return t_2.a;
    }
}
