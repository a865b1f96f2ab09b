package app.billing

import android.graphics.Bitmap
import android.graphics.Matrix

class FlipBitmapContinuation(
    private val request: FlipBitmapByDrawableTarget,
    private val bitmap: Bitmap
) {
    operator fun invoke() {
        val shouldFlip = request.flip
        if (shouldFlip) {
            // Mirror horizontally around the bitmap's center
            val matrix = Matrix().apply {
                postScale(-1f, 1f, bitmap.width / 2f, bitmap.height / 2f)
            }
            // Filtering is off because a pure mirror maps pixels one to one.
            val flippedBitmap = Bitmap.createBitmap(
                bitmap,
                0,
                0,
                bitmap.width,
                bitmap.height,
                matrix,
                false
            )
            // The source stays with its owner once copied, so after a flip the callback gets
            // only the flipped bitmap.
            request.callback(flippedBitmap)
        } else {
            request.callback(bitmap)
        }
    }
}
