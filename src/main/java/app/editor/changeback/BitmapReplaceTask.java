package app.editor.changeback;

import android.graphics.Bitmap;

import e.b0.b.l_2;
import e.b0.b.p_2;
import e.b0.c.j;
import e.t_2;

public final class BitmapReplaceTask extends j implements l_2 {
    public final ChangeBackFeature owner;
    public final p_2 onResult;

    public BitmapReplaceTask(ChangeBackFeature changeBackFeature, p_2 onResult) {
        super(1);
        this.owner = changeBackFeature;
        this.onResult = onResult;
    }

    @Override
    public Object invoke(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        this.owner.editorView.refresh();
        this.owner.editorView.showProgress();
        // The previous drawing mask is recycled and cleared before close. The incoming bitmap
        // reaches the result only once close runs SaveBitmapTask.
        Bitmap drawingMaskBitmap = ChangeBackFeature.getDrawingMaskBitmap(this.owner);
        if (drawingMaskBitmap != null) {
            drawingMaskBitmap.recycle();
        }
        this.owner.drawingMaskBitmap = null;
        this.owner.close(new SaveBitmapTask(this, bitmap));
        return t_2.a;
    }
}
