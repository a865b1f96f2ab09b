/*
 * Prepares skin recoloring: fetches the image, requests a skin segmentation mask and, if one comes
 * back, softens and resizes it before updating the UI on the main dispatcher. The fields it sets
 * (source, mask, scaled mask) are what the recolor coroutines later read. With no mask, it shows
 * an error and closes instead.
 */
package app.editor.recolor.skin

import android.graphics.Bitmap
import app.editor.model.segmentation.SegmentationRequest
import app.face.mask.FaceRegion
import app.photo.pipeline.operation.execute
import app.res.string.StringIds
import com.norrebex.gradient.photo.photoeditor.backend.PhotoEditorLib
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OpenSkinCoroutine(private val openTask: SkinColorFeature.SkinColorOpenTask) {
    suspend operator fun invoke(mainScope: CoroutineScope) {
        val feature: SkinColorFeature = this.openTask.feature;
        feature.sourceBitmap = feature.imageFetch.execute();
        feature.maskBitmap = feature.segmentationFetch.execute(
            SegmentationRequest(
                feature.sourceBitmap!!,
                arrayOf(FaceRegion.SKIN)
            )
        )
        // A null mask means no skin was found, which leads to the error branch below.
        if (feature.maskBitmap != null) {
            // Blur and scale the mask before switching to the main dispatcher
            feature.maskBitmap = PhotoEditorLib.blurMask(
                feature.maskBitmap!!,
                (feature.maskBitmap!!.width * 0.014f).toInt(),
                Bitmap.Config.ALPHA_8
            )
            // The mask is resized to the canvas bitmap so it lines up pixel for pixel with the
            // canvas recolor, with filtering off.
            feature.scaledMask = Bitmap.createScaledBitmap(
                feature.maskBitmap!!,
                feature.canvasView.getBitmap()!!.width,
                feature.canvasView.getBitmap()!!.height,
                false
            )
            mainScope.launch (feature.dispatchers.main) {
                feature.editorView.refresh()
                // Every layer's visibility is flipped, and the resulting state is kept on the
                // feature.
                feature.editorView.filterLayers(VisibilityInverter) { state ->
                    feature.canvasState = state
                }
                feature.palette().setItems(feature.colorsFor(null))
                this@OpenSkinCoroutine.openTask.onOpened.invoke();
            }
        } else {
            // The open callback still runs through completeOpen, so callers are notified even on
            // failure.
            mainScope.launch (feature.dispatchers.main) {
                feature.editorView.showMessage(
                    feature.context.resources.getString(StringIds.error_skin_not_found)
                )
                feature.completeOpen(this@OpenSkinCoroutine.openTask.onOpened);
                feature.marker?.onClose()
            }
        }
    }
}
