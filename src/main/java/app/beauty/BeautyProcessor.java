/*
 * Wraps a native skin-smoothing library around one stored frame buffer that every method reads or
 * replaces. storeFrame frees any held buffer before storing a new bitmap. applySmoothing stores
 * and initializes; renderFrame smooths the stored buffer and reads a bitmap back. smoothBitmap
 * runs store, init, smooth, read and free in one call, and release frees and uninitializes. Each
 * coroutine-style method builds a CancellableContinuationImpl, resumes it at once with its result
 * and returns getResult(), so the work finishes inside the call.
 */
package app.beauty;

import android.graphics.Bitmap;

import com.norrebex.gradient.photo.skinsmooth.SkinSmoothLib;

import e.m_2;
import kotlin.Unit;

import g.k.a.e.e.s.f;

import java.nio.ByteBuffer;

import kotlinx.coroutines.CancellableContinuationImpl;

public final class BeautyProcessor implements SkinSmoothManager {
    /**
     * Native copy of the current frame; null before any store and after smoothBitmap or release,
     * and freed before it is replaced or dropped.
     */
    public java.nio.ByteBuffer frameBuffer;
    public final com.norrebex.gradient.photo.skinsmooth.SkinSmoothLib smoothLib;

    public final java.lang.Object applySmoothing(android.graphics.Bitmap bitmap, kotlin.coroutines.Continuation<? super Unit> frame) {
        // The result is passed to continuation.resumeWith, and whatever getResult() returns is handed
        // back.
        CancellableContinuationImpl continuation = new CancellableContinuationImpl<>(f.a(frame), 1);
        continuation.initCancellability();
        // Replaces any earlier stored frame, so calling applySmoothing twice leaves only the
        // second bitmap's buffer held.
        storeFrame(bitmap);
        ByteBuffer byteBuffer = this.frameBuffer;
        if (byteBuffer != null) {
            this.smoothLib.initBeauty(byteBuffer);
        }
        Object result = Unit.INSTANCE;
        m_2.a resultCompanion = m_2.b;
        continuation.resumeWith(result);
        result = continuation.getResult();
        return result;
    }

    /**
     * Returns null without smoothing when no buffer is held, as after release or after
     * smoothBitmap, which clears the buffer; applySmoothing has to run first.
     */
    public final java.lang.Object renderFrame(int currentAlpha, kotlin.coroutines.Continuation<? super android.graphics.Bitmap> frame) {
        CancellableContinuationImpl continuation = new CancellableContinuationImpl<>(f.a(frame), 1);
        continuation.initCancellability();
        ByteBuffer byteBuffer = this.frameBuffer;
        Bitmap bitmap;
        if (byteBuffer != null) {
            // The value given to startSkinSmooth is built from the range 1 to 200 and
            // currentAlpha; smoothBitmap builds its value from 0 to 200 instead.
            SkinSmoothLib.Companion.startSkinSmooth(f.a(kotlin.ranges.RangesKt.rangeTo(1.0f, 200.0f), currentAlpha));
            bitmap = this.smoothLib.getBitmapFromStoredBitmapData(byteBuffer);
        }
        else {
            bitmap = null;
        }
        m_2.a resultCompanion = m_2.b;
        Object result = bitmap;
        continuation.resumeWith(result);
        result = continuation.getResult();
        return result;
    }

    /**
     * Leaves no frame held: the buffer it stores is freed and nulled and the library uninitialized
     * before the bitmap is returned, so a following renderFrame returns null.
     */
    public final java.lang.Object smoothBitmap(android.graphics.Bitmap bitmap, int currentAlpha, kotlin.coroutines.Continuation<? super android.graphics.Bitmap> frame) {
        CancellableContinuationImpl continuation = new CancellableContinuationImpl<>(f.a(frame), 1);
        continuation.initCancellability();
        storeFrame(bitmap);
        ByteBuffer storedBuffer = this.frameBuffer;
        f.d(storedBuffer);
        this.smoothLib.initBeauty(storedBuffer);
        SkinSmoothLib.Companion.startSkinSmooth(f.a(kotlin.ranges.RangesKt.rangeTo(0.0f, 200.0f), currentAlpha));
        ByteBuffer smoothedBuffer = this.frameBuffer;
        f.d(smoothedBuffer);
        Bitmap smoothedBitmap = this.smoothLib.getBitmapFromStoredBitmapData(smoothedBuffer);
        ByteBuffer byteBuffer = this.frameBuffer;
        if (byteBuffer != null) {
            this.smoothLib.freeBitmapData(byteBuffer);
        }
        // Clearing the field keeps a later storeFrame or release from freeing the same buffer a
        // second time.
        this.frameBuffer = null;
        SkinSmoothLib.Companion.unInitBeauty();
        m_2.a resultCompanion = m_2.b;
        Object result = smoothedBitmap;
        continuation.resumeWith(result);
        result = continuation.getResult();
        return result;
    }

    /**
     * With no buffer held only unInitBeauty runs; the field ends up null either way.
     */
    public final java.lang.Object release(kotlin.coroutines.Continuation<? super Unit> frame) {
        CancellableContinuationImpl continuation = new CancellableContinuationImpl<>(f.a(frame), 1);
        continuation.initCancellability();
        ByteBuffer byteBuffer = this.frameBuffer;
        if (byteBuffer != null) {
            this.smoothLib.freeBitmapData(byteBuffer);
        }
        this.frameBuffer = null;
        SkinSmoothLib.Companion.unInitBeauty();
        Object result = Unit.INSTANCE;
        m_2.a resultCompanion = m_2.b;
        continuation.resumeWith(result);
        result = continuation.getResult();
        return result;
    }

    public BeautyProcessor(SkinSmoothLib smoothLib) {
        this.smoothLib = smoothLib;
    }

    /**
     * Only one native buffer is owned at a time: the previous one is freed before the new store,
     * and the field then holds whatever storeBitmapData returns.
     */
    public final void storeFrame(Bitmap frameBitmap) {
        ByteBuffer previousBuffer = this.frameBuffer;
        if (previousBuffer != null) {
            this.smoothLib.freeBitmapData(previousBuffer);
        }
        ByteBuffer storeBitmapData = SkinSmoothLib.Companion.storeBitmapData(frameBitmap);
        this.frameBuffer = storeBitmapData;
    }
}
