/*
 * Opens change-back mode by segmenting the original bitmap's background channel, blurring that
 * mask, storing the blurred mask's alpha on the feature, and passing the mask on to
 * ChangeBackOpenApply on the main dispatcher.
 */
package app.editor.changeback

import android.graphics.Bitmap
import app.editor.model.segmentation.SegmentationRequest
import app.face.mask.FaceRegion as ChangeBackChannel
import app.photo.pipeline.operation.execute
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ChangeBackOpenCoroutine(
    val feature: ChangeBackFeature,
    val onDone: () -> Unit
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val segmented = feature.segmentationFetch.execute(
            SegmentationRequest(
                feature.originalBitmap!!,
                arrayOf(ChangeBackChannel.BACK)
            )
        )
        // without a segmentation result fall back to a fully opaque mask
        val mask = segmented ?: Bitmap.createBitmap(
            feature.originalBitmap!!.width,
            feature.originalBitmap!!.height,
            Bitmap.Config.ALPHA_8
        ).apply { eraseColor(-1) }
        // The blur radius of 7 affects only alphaMask.
        val blurred = feature.photoEngine.blurMask(mask, true, 7f)
        feature.alphaMask = blurred.extractAlpha()
        scope.launch(feature.dispatchers.main) {
            // The apply step gets the unblurred mask, so the scaled mask and the image bounds come
            // from the sharp edges.
            ChangeBackOpenApply(this@ChangeBackOpenCoroutine, mask)(this)
        }
    }
}
