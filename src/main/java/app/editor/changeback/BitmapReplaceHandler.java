package app.editor.changeback;

import android.graphics.Bitmap;

import e.b0.b.l_2;
import e.b0.b.p_2;
import e.b0.c.j;
import e.t_2;

public final class BitmapReplaceHandler extends j implements l_2 {
    public final ChangeBackFeature owner;
    public final p_2 onResult;

    public BitmapReplaceHandler(ChangeBackFeature changeBackFeature, p_2 onResult) {
        super(1);
        this.owner = changeBackFeature;
        this.onResult = onResult;
    }

    @Override
    public Object invoke(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        this.owner.editorView.refresh();
        this.owner.editorView.showProgress();
        // The old drawing mask is recycled and the field cleared before close. The new bitmap is
        // reported only when close runs SaveBitmapAction.
        Bitmap drawingMaskBitmap = ChangeBackFeature.getDrawingMaskBitmap(this.owner);
        if (drawingMaskBitmap != null) {
            drawingMaskBitmap.recycle();
        }
        this.owner.drawingMaskBitmap = null;
        this.owner.close(new SaveBitmapAction(this, bitmap));
        return t_2.a;
    }
}
