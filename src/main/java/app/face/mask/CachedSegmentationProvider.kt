/*
 * Wraps another SegmentationProvider in a five-entry LRU cache. The key is a hash of a downscaled
 * copy's pixels, so segmenting the same image again skips the wrapped call.
 */
package app.face.mask

import android.graphics.Bitmap
import android.util.LruCache
import java.nio.ByteBuffer
import java.util.Arrays

class CachedSegmentationProvider(
        private val segmentationProvider: SegmentationProvider
) : SegmentationProvider {
    private val segmentationResultCache = LruCache<Int, MaskResult?>(5)

    override suspend fun segment(
            bitmap: Bitmap,
            channels: Array<FaceRegion>
    ): MaskResult? {
        // The cache key is a hash of the pixels of a downscaled copy
        val scaledInput = Bitmap.createScaledBitmap(bitmap, 240, 320, false)
        // With an ARGB_8888 source, the 240x320 copy has rowBytes 960, so the buffer holds 307200
        // bytes.
        val inputDataBuf = ByteBuffer.allocate(scaledInput.height * scaledInput.rowBytes)
        scaledInput.copyPixelsToBuffer(inputDataBuf)
        val key = Arrays.hashCode(inputDataBuf.array())

        // A null result is never stored, so a failed segmentation is tried again on the next call.
        return segmentationResultCache[key] ?: segmentationProvider.segment(bitmap, channels)?.also {
            segmentationResultCache.put(key, it)
        }
    }
}
