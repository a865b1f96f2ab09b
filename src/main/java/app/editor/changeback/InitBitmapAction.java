/*
 * Prepares the change-background mask and editor, then runs the given callback. On API 23 and
 * later the only step is an s0.a call that wraps a ChangeBackOpenCoroutine holding the feature and
 * the callback. Below API 23 the work happens here: it creates a mask the size of processedBitmap,
 * fills it opaque and registers ScaleBitmapHandler with setBounds. It then shows the back-texture
 * editor with the mask and a bitmap made from the transparent_back drawable, refreshes the editor
 * and invokes the callback.
 */
package app.editor.changeback;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;

import e.a.a.a.x0.m.s0;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import app.editor.R;

public final class InitBitmapAction extends Lambda implements Function0 {
    public final ChangeBackFeature feature;
    public final Function0 callback;

    public InitBitmapAction(ChangeBackFeature changeBackFeature, Function0 callback) {
        super(0);
        this.feature = changeBackFeature;
        this.callback = callback;
    }

    @Override
    public Object invoke() {
        ChangeBackFeature changeBackFeature = this.feature;
        if (Build.VERSION.SDK_INT >= 23) {
            s0.a(changeBackFeature, null, null, (scope, frame) -> new ChangeBackOpenCoroutine(changeBackFeature, this.callback).invoke(scope, frame), 3, null);
        } else {
            Bitmap processedBitmap = changeBackFeature.processedBitmap;
            Intrinsics.checkNotNull(processedBitmap);
            int width = processedBitmap.getWidth();
            Bitmap processedBitmap2 = changeBackFeature.processedBitmap;
            Intrinsics.checkNotNull(processedBitmap2);
            // The mask matches the processed bitmap's width and height, and ALPHA_8 stores one
            // alpha byte per pixel. processedBitmap must be non-null here or the checks above
            // throw.
            ChangeBackFeature.setMask(changeBackFeature, Bitmap.createBitmap(width, processedBitmap2.getHeight(), Bitmap.Config.ALPHA_8));
            Bitmap mask = changeBackFeature.mask;
            if (mask != null) {
                // eraseColor(-1) writes 0xFFFFFFFF to every pixel, so in ALPHA_8 the whole mask
                // starts fully opaque.
                mask.eraseColor(-1);
            }
            // ScaleBitmapHandler receives the Rect that setBounds supplies and derives
            // drawingMaskBitmap from this mask.
            changeBackFeature.editorView.setBounds(new ScaleBitmapHandler(this));
            ChangeBackViewContract contract = ChangeBackFeature.getView(changeBackFeature);
            Bitmap mask2 = changeBackFeature.mask;
            Intrinsics.checkNotNull(mask2);
            // The drawable is rendered at its intrinsic size into a bitmap, which becomes the
            // texture argument of showBackTextureEditor.
            Drawable background = androidx.core.content.ContextCompat.getDrawable(changeBackFeature.context, R.drawable.transparent_back);
            if (background != null) {
                ((ChangeBackFeatureView) contract).showBackTextureEditor(mask2, androidx.core.graphics.drawable.DrawableKt.toBitmap(background, background.getIntrinsicWidth(), background.getIntrinsicHeight(), null), null, true);
                changeBackFeature.editorView.refresh();
                // The callback runs only after the editor has been shown and refreshed.
                this.callback.invoke();
                return Unit.INSTANCE;
            }
            // If the drawable is missing, the method ends here with an exception and the callback
            // never runs.
            Intrinsics.checkNotNull((Object) null);
            throw null;
        }
        return Unit.INSTANCE;
    }
}
