package app.recolor.hair

import android.content.Context
import android.graphics.Bitmap
import app.editor.R
import app.editor.model.SegmentationFetch
import app.editor.model.segmentation.SegmentationRequest
import app.editor.view.adapters.ColorModel
import app.face.mask.FaceRegion
import app.photo.render.RecolorEngine
import photoeditor.presets.CurvePresets
import com.norrebex.gradient.photo.photoeditor.backend.PhotoEditorLib
import com.norrebex.gradient.photo.photoeditor.domain.Layer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HairColorFeature(
    private val imageFetch: ImageFetch,
    private val segmentationFetch: SegmentationFetch,
    private val recolorEngine: RecolorEngine,
    private val context: Context,
    private val dispatchers: AppDispatchers
) : BaseColorFeature(Feature.HAIR_COLOR) {

    private lateinit var layer: Layer
    private var canvasState: EditorState? = null

    private var source: Bitmap? = null
    private var mask: Bitmap? = null
    private var preparedMask: Bitmap? = null

    // --- OPEN ---

    override suspend fun CoroutineScope.open(callback: () -> Unit) {
        source = imageFetch.execute()
        mask = segmentationFetch.execute(
                SegmentationRequest(source!!, arrayOf(FaceRegion.HAIR))
        )
        if (mask != null) {
            // The mask is scaled to the canvas size before blurring and preparing, since
            // prepareMaskForRecolor takes canvas.bitmap as its reference.
            mask = Bitmap.createScaledBitmap(mask!!, canvas.bitmap!!.width, canvas.bitmap!!.height, true)
            // Blur radius is 1.4% of the mask width, e.g. a 1000 px wide mask gives radius 14.
            mask = PhotoEditorLib.blurMask(mask!!, (mask!!.width * 0.014f).toInt(), Bitmap.Config.ALPHA_8)
            mask = PhotoEditorLib.prepareMaskForRecolor(canvas.bitmap!!, mask!!, Bitmap.Config.ALPHA_8)
            // Kept at canvas size for processRecolor, because mask itself is rescaled to the
            // source size on apply.
            preparedMask = mask
            launch(dispatchers.main) {
                editorView.refresh()
                editorView.filterLayers(InvertFlag.INSTANCE) {
                    canvasState = it
                }
                colorPalette.setColors(colorsFor(null))
                callback()
            }
        } else {
            // No hair mask: an error is shown, open fails and the marker is closed.
            launch(dispatchers.main) {
                editorView.showMessage(context.resources.getString(R.string.error_hair_not_found))
                onOpenFailed(callback)
                editorMarker?.onClosed()
            }
        }
    }

    // --- APPLY ---

    override suspend fun CoroutineScope.applyRecolor(option: ColorModel, callback: (Bitmap) -> Unit) {
        // Apply recolors the full source image, so the mask must match the source dimensions.
        mask = Bitmap.createScaledBitmap(mask!!, source!!.width, source!!.height, true)
        val bitmapResult = recolorEngine.recolor(
                source!!,
                mask!!,
                Bitmap.Config.ARGB_8888,
                CurvePresets.getPresets()[option.id - 1][0],
                CurvePresets.getPresets()[option.id - 1][1],
                RecolorEngine.RecolorTarget.HAIR.ordinal
        )
        launch(dispatchers.main) {
            editorView.refresh()
            colorPalette.setColors(colorsFor(option.id), false)
            callback(bitmapResult)
        }
    }

    // --- PROCESS ---

    override suspend fun CoroutineScope.processRecolor(option: ColorModel, callback: (Bitmap) -> Unit) {
        val bitmapResult = recolorEngine.recolor(
                canvas.bitmap!!,
                preparedMask!!,
                Bitmap.Config.ARGB_8888,
                CurvePresets.getPresets()[option.id - 1][0],
                CurvePresets.getPresets()[option.id - 1][1],
                RecolorEngine.RecolorTarget.HAIR.ordinal
        )
        launch(dispatchers.main) {
            editorView.refresh()
            editorView.setImage(layer.id, bitmapResult)
            colorPalette.setColors(colorsFor(option.id), false)
            callback(bitmapResult)
        }
    }
}
