package app.editor.changeback;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;

import e.a.a.a.x0.m.s0;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import app.editor.Drawables;

public final class InitBitmapAction extends Lambda implements Function0 {
    public final ContinuationResumer owner;

    public InitBitmapAction(ContinuationResumer continuationResumer) {
        super(0);
        this.owner = continuationResumer;
    }

    @Override
    public Object invoke() {
        ChangeBackFeature changeBackFeature = this.owner.val$b.this$1.this$0;
        // On API 23 and up, the work goes to ChangeBackOpenCoroutine. Older devices build the mask
        // inline below.
        if (Build.VERSION.SDK_INT >= 23) {
            s0.a(changeBackFeature, null, null, new ChangeBackOpenCoroutine(this, null), 3, null);
        } else {
            Bitmap processedBitmap = changeBackFeature.processedBitmap;
            Intrinsics.checkNotNull(processedBitmap);
            int width = processedBitmap.getWidth();
            Bitmap processedBitmap2 = changeBackFeature.processedBitmap;
            Intrinsics.checkNotNull(processedBitmap2);
            // The mask matches processedBitmap's size and stores only alpha. eraseColor(-1) sets
            // every pixel to alpha 255, so nothing is masked out at first.
            ChangeBackFeature.setMask(changeBackFeature, Bitmap.createBitmap(width, processedBitmap2.getHeight(), Bitmap.Config.ALPHA_8));
            Bitmap mask = changeBackFeature.mask;
            if (mask != null) {
                mask.eraseColor(-1);
            }
            // ScaleBitmapHandler gets the bounds through this call and builds the drawing mask
            // then.
            changeBackFeature.editorView.runOnCancel(new ScaleBitmapHandler(this));
            ChangeBackViewContract contract = ChangeBackFeature.getView(changeBackFeature);
            Bitmap mask2 = changeBackFeature.mask;
            Intrinsics.checkNotNull(mask2);
            Drawable background = h.h.f.a.c(changeBackFeature.context, Drawables.transparent_back);
            // Without the transparent_back drawable this branch throws and never shows the mask.
            if (background != null) {
                g.k.a.e.e.s.f.a(contract, mask2, h.b.k.p_2.j.a(background, 0, 0, null, 7), null, true, 4, null);
                changeBackFeature.editorView.refresh();
                this.owner.val$b.this$1.val$j.invoke();
                return Unit.INSTANCE;
            }
            Intrinsics.checkNotNull((Object) null);
            throw null;
        }
        return Unit.INSTANCE;
    }
}
