/*
 * Builds a background mask for the source bitmap and installs it in the feature's view.
 * Segmentation of the back region runs first, the mask is blurred and rescaled, and then a
 * main-context coroutine shows it on a new surface, stops the loading indicator and calls the
 * parent's callback. The scaled mask and the result bitmap are only set when the image view
 * reports its bounds, so they depend on that listener firing.
 */
package app.editor.changeback2

import android.graphics.Bitmap
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import app.billing.DispatcherHolder
import app.editor.R
import app.editor.model.segmentation.SegmentationRequest
import app.face.mask.FaceRegion
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class MaskRefineContinuation(
    private val parent: DrawingToolLaunchAction
) : suspend (CoroutineScope) -> Unit {

    /**
     * feature is resolved once at construction through parent.owner.applyBlock.openCoroutine, so
     * that chain must exist before this object is created.
     */
    private val feature = parent.owner.applyBlock.openCoroutine.feature

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val segmentation = feature.segmentationFetch
        val bitmap = feature.sourceBitmap!!

        // Only the BACK region is requested.
        val segmentationRequest = SegmentationRequest(
            bitmap,
            arrayOf(FaceRegion.BACK),
            false
        )
        // An empty mask of the source size stands in when segmentation yields nothing
        val segmentationMask = segmentation.fetchSegmentation(segmentationRequest)
            ?: run {
                Bitmap.createBitmap(feature.sourceBitmap!!.width, feature.sourceBitmap!!.height, Bitmap.Config.ALPHA_8)
            }

        val rsProcessor = feature.renderScriptProcessor

        // Blur the mask, scale it to the source size, then blur it again
        val alphaMask = rsProcessor.blurMask(segmentationMask, true, 1.5f)
        val scaledMask = Bitmap.createScaledBitmap(alphaMask, feature.sourceBitmap!!.width, feature.sourceBitmap!!.height, true)
        // The second blur uses 3f, double the first one's 1.5f, and runs on the mask already
        // scaled to full source size.
        val bwMask = rsProcessor.blurMask(scaledMask, false, 3f)

        coroutineScope.launch((feature.dispatchers as DispatcherHolder).mainContext) {
            // scaledMask is sized to the view bounds, for example 540x720 bounds give a 540x720
            // mask. resultBitmap is a mutable ARGB_8888 copy of bwMask at source size.
            feature.imageView.setBoundsListener { bounds ->
                feature.scaledMask = Bitmap.createScaledBitmap(
                    bwMask, bounds.width(), bounds.height(), true
                )
                feature.resultBitmap = bwMask.copy(Bitmap.Config.ARGB_8888, true)
            }
            val colorSurface = feature.createSurface()

            // The drawable is asserted non-null and rendered with toBitmap into the texture given
            // to showMask.
            val texture = ContextCompat.getDrawable(feature.context, R.drawable.transparent_back)!!
                .toBitmap()
            colorSurface.showMask(bwMask, texture, resetScale = true)

            // Loading stops and the parent's callback fires only after showMask has been called.
            feature.imageView.stopLoading()
            parent.owner.applyBlock.openCoroutine.callback()
        }
    }
}
