/*
 * Carries the input for a segmentation fetch: the source bitmap, the face regions whose channels
 * form the mask, and whether the mask is resized. equals and hashCode are written by hand because
 * arrays compare by identity by default.
 */
package app.editor.model.segmentation

import android.graphics.Bitmap
import app.face.mask.FaceRegion

data class SegmentationRequest(
    val bitmap: Bitmap,
    val channels: Array<FaceRegion>,
    val isResize: Boolean = true
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SegmentationRequest

        if (bitmap != other.bitmap) return false
        // The channel arrays match only if they hold equal regions in the same order. isResize is
        // not compared, so requests that differ only in that flag count as equal.
        if (!channels.contentEquals(other.channels)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = bitmap.hashCode()
        // The hash combines the bitmap's hash and the content hash of the channels, matching the
        // fields that equals checks.
        result = 31 * result + channels.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "SegmentationRequest(bitmap=$bitmap, channels=${channels.contentToString()}, isResize=$isResize)"
    }
}
