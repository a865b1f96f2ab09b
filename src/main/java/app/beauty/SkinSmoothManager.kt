package app.beauty

import android.graphics.Bitmap

/** Skin smoothing of a photo (BeautyProcessor): a stored frame rendered at a level, or one bitmap smoothed at once. */
interface SkinSmoothManager {
    suspend fun applySmoothing(bitmap: Bitmap)

    suspend fun renderFrame(currentAlpha: Int): Bitmap?

    suspend fun smoothBitmap(bitmap: Bitmap, currentAlpha: Int): Bitmap?

    suspend fun release()
}
