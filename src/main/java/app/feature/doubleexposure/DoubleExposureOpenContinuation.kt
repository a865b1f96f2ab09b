/*
 * The source is run through the resume preset and kept as savedBitmap. A BACK-region segmentation,
 * or a blank mask if there is none, is blurred twice and kept as overlayMask. All of this happens
 * in the caller's coroutine. The main context then wires the view's bounds callback and loads the
 * controller's bitmaps. It sets SCREEN blending and records in preferences that the tool was used.
 */
package app.feature.doubleexposure

import android.graphics.Bitmap
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import app.billing.DispatcherHolder
import app.core.coroutines.CoroutineUtils
import app.core.services.PreferencesManager
import app.editor.R
import app.editor.model.ToolType
import app.photo.render.retouch.PresetManagerImpl
import app.blend.BlendMode2
import app.face.mask.FaceRegion
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.editor.model.segmentation.SegmentationRequest

/**
 * Prepares the double exposure: applies the preset, builds a blurred background mask
 * and then sets up the editor on the main dispatcher.
 */
class DoubleExposureOpenContinuation(
    private val resume: DoubleExposureResumeLambda,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val feature = resume.feature
        val adjustPreset = resume.preset
        val retoucher = feature.retoucher as PresetManagerImpl
        // savedBitmap is assigned before the launch, so the main block can read it non-null.
        val adjusted = retoucher.process(feature.sourceBitmap!!, adjustPreset)
        feature.savedBitmap = adjusted
        val faceParams = SegmentationRequest(
            feature.sourceBitmap!!,
            arrayOf<FaceRegion>(FaceRegion.BACK),
            false
        )
        val faceBitmap = CoroutineUtils.fetchSegmentation(feature.segmentationFetch, faceParams)
        // Without a segmentation result an empty mask of the source size is used
        val maskBitmap = faceBitmap ?: Bitmap.createBitmap(
            feature.sourceBitmap!!.width,
            feature.sourceBitmap!!.height,
            Bitmap.Config.ALPHA_8
        )
        // The first blur's output is scaled back to the source size before the second, stronger
        // pass, so the final mask matches the source dimensions.
        val blurred1 = feature.renderScript.blurMask(maskBitmap, true, 1.5f)
        val scaledMask = Bitmap.createScaledBitmap(
            blurred1,
            feature.sourceBitmap!!.width,
            feature.sourceBitmap!!.height,
            true
        )
        val blurredMask = feature.renderScript.blurMask(scaledMask, false, 3f)
        feature.overlayMask = blurredMask
        scope.launch((feature.dispatchers as DispatcherHolder).mainContext) {
            // Each bounds change rebuilds scaledMask at the view size. previewBitmap becomes a
            // mutable ARGB_8888 copy of the mask, which BlendExposureContinuation later uses as
            // its overlay.
            feature.view.setBoundsCallback { bounds ->
                feature.scaledMask =
                    Bitmap.createScaledBitmap(blurredMask, bounds.width(), bounds.height(), true)
                feature.previewBitmap = blurredMask.copy(Bitmap.Config.ARGB_8888, true)
            }
            val controller = DoubleExposureFeature.ensureController(feature)
            val maskArg = blurredMask
            val defaultExposure =
                ContextCompat.getDrawable(feature.context, R.drawable.galaxy8)!!.toBitmap()
            val originalArg = feature.savedBitmap!!
            // The controller receives the blurred mask, the bundled drawable as the default
            // exposure, and the preset-adjusted bitmap.
            CoroutineUtils.setAllBitmaps(controller, maskArg, defaultExposure, originalArg)
            // SCREEN is set on the selected tool, if any, and as the controller's category, so
            // both start in the same mode.
            feature.selectedTool?.blendingMode = BlendMode2.SCREEN
            val controller2 = DoubleExposureFeature.ensureController(feature)
            controller2.setCategory(BlendMode2.SCREEN)
            feature.view.hideControls()
            // The editor view is hidden only on request, while the DOUBLE_EXPOSURE flag is saved
            // either way.
            if (resume.shouldHide) {
                feature.hideEditorView()
            }
            (feature.preferences as PreferencesManager).saveBoolean(ToolType.DOUBLE_EXPOSURE.name, true)
        }
    }
}
