/*
 * Takes the finished bitmap, refreshes the editor view and shows its progress indicator. It then
 * recycles and clears the feature's drawing mask and closes the feature with a SaveBitmapTask that
 * reports the bitmap.
 */
package app.editor.changeback;

import android.graphics.Bitmap;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class BitmapReplaceTask extends Lambda implements Function1 {
    public final ChangeBackFeature owner;
    public final Function2 onResult;

    public BitmapReplaceTask(ChangeBackFeature changeBackFeature, Function2 onResult) {
        super(1);
        this.owner = changeBackFeature;
        this.onResult = onResult;
    }

    @Override
    public Object invoke(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        this.owner.editorView.refresh();
        this.owner.editorView.showProgress();
        Bitmap drawingMaskBitmap = ChangeBackFeature.getDrawingMaskBitmap(this.owner);
        if (drawingMaskBitmap != null) {
            // Recycling frees the mask's pixels, and the field is cleared right after so the
            // feature no longer holds the recycled bitmap.
            drawingMaskBitmap.recycle();
        }
        this.owner.drawingMaskBitmap = null;
        // The save is passed to close as a callback, so the bitmap is reported only when that
        // callback runs.
        this.owner.close(new SaveBitmapTask(this, bitmap));
        return Unit.INSTANCE;
    }
}
