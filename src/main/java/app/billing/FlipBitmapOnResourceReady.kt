package app.billing

import android.graphics.Bitmap
import android.graphics.Matrix

class FlipBitmapOnResourceReady(
  private val request: FlipBitmapTarget,
  resource: Bitmap
) {

  private var resource: Bitmap? =
    resource

  fun invokeSuspend() {
    when {
      // Mirrors horizontally around the centre. The source stays with its owner after copying, so the
      // callback gets only the flipped bitmap.
      request.flip -> {
        val matrix =
          Matrix().apply {
            postScale(
                -1f, 1f,
                resource!!.width / 2f, resource!!.height / 2f
            )
          }
        val flipped = Bitmap.createBitmap(
            resource!!, 0, 0,
            resource!!.width, resource!!.height, matrix, false
        )
        resource = null
        request.callback(flipped)
      }
      else -> {
        request.callback(resource!!)
      }
    }
  }
}
