/*
 * Produces edited bitmaps for the photo editor. Blemish removal, plain crops and rotated crops go
 * to PhotoEditorLib, while mask blurring and texture blending run RenderScript kernels on the
 * shared context rs. Each continuation-taking method wraps one synchronous operation and hands its
 * bitmap out through a continuation. cropAsync and cropAsync$default route through cropBitmap, and
 * applyEffectAsync and blendWithTexture both route through applyGradientScript; those two differ
 * only in where the output allocation comes from and in the alpha. Allocations a method creates
 * are destroyed there once the result has been copied out.
 */
package app.photo.render;

import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.renderscript.Type;

import com.norrebex.gradient.photo.photoeditor.backend.PhotoEditorLib;

import app.GradientScript;
import app.photo.MaskScript;

import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import e.m_2;
import kotlin.coroutines.Continuation;

import g.k.a.e.e.s.f;

import kotlinx.coroutines.CancellableContinuationImpl;

/**
 * Each async method runs its work on the calling thread before returning. It hands the result to
 * the continuation, then returns whatever getResult() yields.
 */
public final class RenderScriptProcessor {

    /**
     * Native editing library used for blemish removal, plain crops and rotated crops.
     */
    public final PhotoEditorLib photoEditorLib;

    /**
     * RenderScript context that owns every allocation and script made here, so all inputs passed
     * between methods must belong to this one context.
     */
    public final RenderScript rs;

    public final Object blemishFix(Bitmap bitmap, int x, int y, int radius, Continuation<? super Bitmap> frame) {
        CancellableContinuationImpl continuation = new CancellableContinuationImpl(f.a(frame), 1);
        continuation.initCancellability();
        Integer boxedRadius = new Integer(radius);
        // Radii above 2 pass through unchanged; 2 or less, including zero and negatives, becomes
        // 3. Example: radius 2 gives 3, radius 7 stays 7. The result is always requested as
        // ARGB_8888.
        if (!(boxedRadius.intValue() > 2)) {
            boxedRadius = null;
        }
        Bitmap blemishFix = this.photoEditorLib.blemishFix(bitmap, x, y, boxedRadius != null ? boxedRadius.intValue() : 3, Bitmap.Config.ARGB_8888);
        m_2.a companion = m_2.b;
        continuation.resumeWith((Object) blemishFix);
        Object result = continuation.getResult();
        // The continuation was resumed just above, so getResult already holds the bitmap; the
        // suspended branch only rechecks that frame is not null.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            Intrinsics.checkNotNullParameter(frame, "frame");
        }
        return result;
    }

    public final Object blurMask(Bitmap bitmap, boolean processMask, float radius, Continuation<? super Bitmap> frame) {
        CancellableContinuationImpl continuation = new CancellableContinuationImpl(f.a(frame), 1);
        continuation.initCancellability();
        Intrinsics.checkNotNullParameter(bitmap, "mask");
        MaskScript maskScript = new MaskScript(this.rs);
        RenderScript renderScript = this.rs;
        // An A_8 blur works on single-byte alpha values, so the mask allocation must also be A_8,
        // as one made from an ALPHA_8 bitmap is.
        ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(renderScript, Element.A_8(renderScript));
        Allocation createFromBitmap = Allocation.createFromBitmap(this.rs, bitmap);
        RenderScript renderScript2 = this.rs;
        Intrinsics.checkNotNullExpressionValue(createFromBitmap, "maskAlloc");
        // The output copies the input's type, so the blur writes a result of the same size and
        // format.
        Allocation createTyped = Allocation.createTyped(renderScript2, createFromBitmap.getType());
        if (processMask) {
            // Mask processing runs in place, with the same allocation as input and output, before
            // the blur reads it.
            maskScript.process(createFromBitmap, createFromBitmap);
        }
        // The blur intrinsic accepts only radii above 0 and up to 25.
        blur.setRadius(radius);
        blur.setInput(createFromBitmap);
        blur.forEach(createTyped);
        blur.destroy();
        // The blurred pixels are written back into the caller's bitmap, so the input itself is
        // changed and then returned; this copy has to happen before the allocations are destroyed.
        createTyped.copyTo(bitmap);
        createFromBitmap.destroy();
        createTyped.destroy();
        m_2.a companion = m_2.b;
        continuation.resumeWith((Object) bitmap);
        Object result = continuation.getResult();
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            Intrinsics.checkNotNullParameter(frame, "frame");
        }
        return result;
    }

    public static Object cropAsync$default(RenderScriptProcessor renderScriptProcessor, Bitmap bitmap, int x, int y, int width, int height, Bitmap.Config config, Continuation frame, int mask) {
        // Bit 32 of mask marks config as omitted, so it falls back to ARGB_8888; the other bits
        // are ignored.
        if ((mask & 32) != 0) {
            config = Bitmap.Config.ARGB_8888;
        }
        return renderScriptProcessor.cropAsync(bitmap, x, y, width, height, config, frame);
    }

    public final Object cropAsync(Bitmap bitmap, int x, int y, int width, int height, Bitmap.Config config, Continuation<? super Bitmap> frame) {
        CancellableContinuationImpl continuation = new CancellableContinuationImpl(f.a(frame), 1);
        continuation.initCancellability();
        Bitmap cropBitmap = cropBitmap(bitmap, x, y, width, height, config);
        m_2.a companion = m_2.b;
        continuation.resumeWith((Object) cropBitmap);
        Object result = continuation.getResult();
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            Intrinsics.checkNotNullParameter(frame, "frame");
        }
        return result;
    }

    public final Object cropRotateAsync(Bitmap bitmap, float x, float y, int angle, boolean flip, Continuation<? super Bitmap> frame) {
        CancellableContinuationImpl continuation = new CancellableContinuationImpl(f.a(frame), 1);
        continuation.initCancellability();
        // angle and flip are passed on unchanged, and the result is always ARGB_8888.
        Bitmap cropBitmap = this.photoEditorLib.cropRotatedBitmap(bitmap, x, y, angle, flip, Bitmap.Config.ARGB_8888);
        m_2.a companion = m_2.b;
        continuation.resumeWith((Object) cropBitmap);
        Object result = continuation.getResult();
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            Intrinsics.checkNotNullParameter(frame, "frame");
        }
        return result;
    }

    public final Object applyEffectAsync(Bitmap bitmap, int width, int height, float offsetX, float offsetY, float scale, float rotation, Continuation<? super Bitmap> frame) {
        CancellableContinuationImpl continuation = new CancellableContinuationImpl(f.a(frame), 1);
        continuation.initCancellability();
        RenderScript renderScript = this.rs;
        // A blank RGBA_8888 output of width by height with script usage; the gradient script draws
        // the texture into it at full alpha 1.0.
        Allocation createTyped = Allocation.createTyped(renderScript, new Type.Builder(renderScript, Element.RGBA_8888(renderScript)).setX(width).setY(height).create(), Allocation.MipmapControl.MIPMAP_NONE, 1);
        Allocation createFromBitmap = Allocation.createFromBitmap(this.rs, bitmap);
        Intrinsics.checkNotNullExpressionValue(createTyped, "output");
        Intrinsics.checkNotNullExpressionValue(createFromBitmap, "texture");
        // The bitmap's own size is given as the texture size, while width and height set the
        // output size.
        Bitmap applyGradientScript = applyGradientScript(createTyped, width, height, createFromBitmap, bitmap.getWidth(), bitmap.getHeight(), offsetX, offsetY, scale, rotation, 1.0f);
        // Both allocations are freed only after applyGradientScript has copied the pixels into a
        // new bitmap.
        createTyped.destroy();
        createFromBitmap.destroy();
        m_2.a companion = m_2.b;
        continuation.resumeWith((Object) applyGradientScript);
        Object result = continuation.getResult();
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            Intrinsics.checkNotNullParameter(frame, "frame");
        }
        return result;
    }

    public final Object blendWithTexture(Bitmap bitmap, Bitmap bitmap2, float offsetX, float offsetY, float scale, float rotation, float alpha, Continuation<? super Bitmap> frame) {
        CancellableContinuationImpl continuation = new CancellableContinuationImpl(f.a(frame), 1);
        continuation.initCancellability();
        // Built from the first bitmap, so the texture is drawn over that bitmap's existing pixels;
        // its size also sets the output size, and alpha is passed through unchanged.
        Allocation createFromBitmap = Allocation.createFromBitmap(this.rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE, 1);
        Allocation createFromBitmap2 = Allocation.createFromBitmap(this.rs, bitmap2);
        Intrinsics.checkNotNullExpressionValue(createFromBitmap, "output");
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Intrinsics.checkNotNullExpressionValue(createFromBitmap2, "texture");
        Bitmap applyGradientScript = applyGradientScript(createFromBitmap, width, height, createFromBitmap2, bitmap2.getWidth(), bitmap2.getHeight(), offsetX, offsetY, scale, rotation, alpha);
        createFromBitmap.destroy();
        createFromBitmap2.destroy();
        m_2.a companion = m_2.b;
        continuation.resumeWith((Object) applyGradientScript);
        Object result = continuation.getResult();
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            Intrinsics.checkNotNullParameter(frame, "frame");
        }
        return result;
    }

    public RenderScriptProcessor(PhotoEditorLib photoEditorLib, RenderScript renderScript) {
        Intrinsics.checkNotNullParameter(photoEditorLib, "photoEditorLib");
        Intrinsics.checkNotNullParameter(renderScript, "rs");
        this.photoEditorLib = photoEditorLib;
        this.rs = renderScript;
    }

    public final Bitmap cropBitmap(Bitmap bitmap, int x, int y, int width, int height, Bitmap.Config config) {
        // A width or height of 1 or less returns the input bitmap itself, not a copy.
        if (width <= 1 || height <= 1) {
            return bitmap;
        }
        // the native crop expects an even width
        if (width % 2 != 0) {
            // Example: width 101 becomes 100; height is never adjusted.
            width--;
        }
        return this.photoEditorLib.cropBitmap(bitmap, x, y, width, height, config);
    }

    /**
     * The caller owns output and texture and destroys them afterwards; the output allocation must
     * be width by height for the final copy to fit. The result is always a new ARGB_8888 bitmap.
     */
    public final Bitmap applyGradientScript(Allocation output, int width, int height, Allocation texture, int textureWidth, int textureHeight, float offsetX, float offsetY, float scale, float rotation, float alpha) {
        GradientScript script = new GradientScript(this.rs);
        RenderScript renderScript = this.rs;
        Allocation createTyped = Allocation.createTyped(renderScript, new Type.Builder(renderScript, Element.RGBA_8888(renderScript)).setX(width).setY(height).create(), Allocation.MipmapControl.MIPMAP_NONE, 1);
        script.setTexture(texture);
        script.setOutput(output);
        // Rotation and both offsets are negated, so rotation 30 and offsetX 10 reach the script as
        // -30 and -10; the single scale is used for both axes.
        script.setRotation(-rotation);
        script.setOffsetX(-offsetX);
        script.setOffsetY(-offsetY);
        script.setAlpha(alpha);
        script.setScaleX(scale);
        script.setScaleY(scale);
        script.setTextureWidth(textureWidth);
        script.setTextureHeight(textureHeight);
        script.setOutputWidth(width);
        script.setOutputHeight(height);
        // The kernel runs over output, so the output allocation decides which pixels are computed.
        script.process(output);
        Bitmap createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        output.copyTo(createBitmap);
        createTyped.destroy();
        script.destroy();
        Intrinsics.checkNotNullExpressionValue(createBitmap, "b");
        return createBitmap;
    }
}
