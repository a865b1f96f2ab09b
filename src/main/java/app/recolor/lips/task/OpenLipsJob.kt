/*
 * Loads the source bitmap and segments it for the lips region. When a mask comes back, it blurs
 * the mask and stores a copy scaled to the preview, both of which the recolor jobs read. Editor
 * and panel updates run on the main context. With no mask, it shows an error and closes the
 * feature instead.
 */
package app.recolor.lips.task

import android.graphics.Bitmap
import app.editor.model.segmentation.SegmentationRequest
import app.face.mask.FaceRegion
import app.res.string.StringIds
import com.norrebex.gradient.photo.photoeditor.backend.PhotoEditorLib
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OpenLipsJob(private val parent: LipsColorFeature.OpenAction) {
    suspend fun run(scope: CoroutineScope) {
        val presenter = parent.presenter
        // Must run first: the segmentation request and the later recolor jobs all read
        // sourceBitmap.
        presenter.sourceBitmap = presenter.sourceImage.loadBitmap()

        val segmentationRequest = SegmentationRequest(
            bitmap = presenter.sourceBitmap!!,
            channels = arrayOf(FaceRegion.LIPS)
        )

        presenter.lipsMask = presenter.segmenter.segment(segmentationRequest)

        if (presenter.lipsMask != null) {
            // Blur radius is 1.4% of the mask width
            val blurRadius = (presenter.lipsMask!!.width * 0.014f).toInt()
            // A mask 1000 pixels wide gives radius 14; toInt truncates, so a mask narrower than 72
            // pixels gives radius 0.
            presenter.lipsMask = PhotoEditorLib.blurMask(
                presenter.lipsMask!!,
                blurRadius,
                Bitmap.Config.ALPHA_8
            )

            val maskBitmap = presenter.lipsMask!!
            val targetBitmap = presenter.previewImage.bitmap!!
            // The mask copy is sized to the preview for ProcessRecolorJob; filter=false turns off
            // bilinear filtering while scaling.
            presenter.scaledLipsMask = Bitmap.createScaledBitmap(
                maskBitmap,
                targetBitmap.width,
                targetBitmap.height,
                false
            )

            scope.launch(presenter.dispatchers.mainContext) {
                presenter.editorView.refresh()
                // What filterLayers hands to the callback is kept in layerState.
                presenter.editorView.filterLayers(VisibilityInverter) {
                    presenter.layerState = it
                }
                presenter.recolorPanel().setColors(presenter.colorItems(null))
                parent.onDone()
            }
        } else {
            // No lips found: lipsMask stays null, so ApplyRecolorJob would fail its !! assert if
            // run now.
            scope.launch(presenter.dispatchers.mainContext) {
                presenter.editorView.showMessage(
                    presenter.context.resources.getString(StringIds.error_lips_not_found)
                )
                presenter.close(parent.onDone)
                presenter.listener?.onClosed()
            }
        }
    }
}
