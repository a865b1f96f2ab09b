package app.editor.changeback;

import android.graphics.Bitmap;
import android.graphics.Rect;

import e.b0.b.l_2;
import e.b0.c.i_2;
import e.b0.c.j;
import e.t_2;

public final class ScaleBitmapHandler extends j implements l_2 {
    public final InitBitmapAction owner;

    public ScaleBitmapHandler(InitBitmapAction initBitmapAction) {
        super(1);
        this.owner = initBitmapAction;
    }

    @Override
    public Object invoke(Object obj) {
        Rect rect = (Rect) obj;
        i_2.c(rect, "bounds");
        ChangeBackFeature changeBackFeature = this.owner.owner.val$b.this$1.this$0;
        Bitmap bitmap = changeBackFeature.mask;
        i_2.a(bitmap);
        // The drawing mask is an unfiltered copy of mask scaled to the bounds. The full-size mask
        // itself becomes the final mask.
        changeBackFeature.drawingMaskBitmap = Bitmap.createScaledBitmap(bitmap, rect.width(), rect.height(), false);
        ChangeBackFeature changeBackFeature2 = this.owner.owner.val$b.this$1.this$0;
        ChangeBackFeature.setFinalMask(changeBackFeature2, changeBackFeature2.mask);
        return t_2.a;
    }
}
