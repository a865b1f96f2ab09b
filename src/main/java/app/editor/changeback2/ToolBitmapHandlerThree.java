/*
 * Takes a finished bitmap and refreshes the editor view, showing progress. It recycles the
 * feature's current bitmap, then posts ToolBitmapCallbackThree to deliver the new bitmap to the
 * stored callback.
 */
package app.editor.changeback2;

import android.graphics.Bitmap;

import kotlin.Unit;

public final class ToolBitmapHandlerThree extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final kotlin.jvm.functions.Function2 callback;
    public final CutBackFeature tool;

    public ToolBitmapHandlerThree(CutBackFeature changeBackFeature, kotlin.jvm.functions.Function2 callback) {
        super(1);
        this.tool = changeBackFeature;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object value) {
        Bitmap bitmap = (Bitmap) value;
        this.tool.editorView.refresh();
        this.tool.editorView.showProgress();
        CutBackFeature changeBackFeature = this.tool;
        Bitmap previousBitmap = changeBackFeature.currentBitmap;
        // The old bitmap is released first and the field set to null, so currentBitmap never
        // refers to a recycled bitmap.
        if (previousBitmap != null) {
            previousBitmap.recycle();
        }
        this.tool.currentBitmap = null;
        changeBackFeature.postAction(new ToolBitmapCallbackThree(this, bitmap));
        return Unit.INSTANCE;
    }
}
