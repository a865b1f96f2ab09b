/*
 * Runs a hair recolouring tool on the editor canvas, from opening through preview to the final
 * result. Opening goes from the non-suspending open override, through the base class, to the
 * suspending open on the default dispatcher. That path fetches the photo and a hair segmentation
 * mask, then smooths the mask for the layer and shows the colour palette on the main dispatcher.
 * Picking a swatch previews the recolour on the layer. Applying recolours the full fetched source
 * and hands the bitmap on. The two recolour paths unwrap source, mask and preparedMask with !!, so
 * each needs a successful open first.
 */
package app.recolor.hair

import android.content.Context
import android.graphics.Bitmap
import app.editor.R
import app.editor.model.segmentation.LayerSegmentationFetch as SegmentationFetch
import app.editor.model.segmentation.SegmentationRequest
import app.editor.view.adapters.ColorModel
import app.face.mask.FaceRegion
import app.photo.render.RecolorEngine
import app.billing.DispatcherHolder as AppDispatchers
import app.billing.commands.CommandTag
import app.billing.commands.ResourceProvider
import app.core.services.FeatureMarker
import app.editor.feature.base.ColorPaletteFeature
import app.editor.feature.base.FeatureResult
import app.editor.model.EditorModule
import app.editor.model.SimpleToolModel
import app.editor.model.ToolModel
import app.editor.model.ToolType
import app.editor.tools.EditorMarker
import app.photo.canvas.state.CanvasState as EditorState
import app.photo.pipeline.operation.ImageFetchOperation as ImageFetch
import app.photo.pipeline.operation.execute
import com.norrebex.gradient.photo.photoeditor.domain.EditorLayer
import editor.view.EditorView
import photoeditor.presets.CurvePresets
import com.norrebex.gradient.photo.photoeditor.backend.PhotoEditorLib
import com.norrebex.gradient.photo.photoeditor.domain.Layer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HairColorFeature(
    private val context: Context,
    @JvmField val canvas: EditorView,
    private val recolorEngine: RecolorEngine,
    @JvmField val segmentationFetch: SegmentationFetch,
    private val resourceManager: ResourceProvider,
    router: EditorModule,
    subscriptionsManager: CommandTag,
    dispatchersProvider: FeatureMarker,
    toolLayer: Layer,
    private val editorLayer: EditorLayer,
    private val imageFetch: ImageFetch,
    private val editorMarker: EditorMarker?
) : ColorPaletteFeature<PresetTool>(ToolType.HAIR, canvas, router, subscriptionsManager, dispatchersProvider) {

    /**
     * The constructor takes this as a FeatureMarker, but the cast means the object passed in must
     * also be an AppDispatchers.
     */
    private val dispatchers = dispatchersProvider as AppDispatchers
    private val AppDispatchers.main get() = mainContext
    /**
     * Read through getView() on every access rather than stored once.
     */
    private val colorPalette get() = getView()
    private var selectedColor: ColorModel? = null
    /**
     * Holds the latest preview bitmap from processRecolor.
     */
    @JvmField var resultBitmap: Bitmap? = null
    private var toolModel: ToolModel = SimpleToolModel(ToolType.HAIR, context.getString(R.string.label_beauty_tool_hair), icon = R.drawable.ic_hair)

    private lateinit var layer: Layer

    init {
        layer = toolLayer
    }
    /**
     * Filled by the filterLayers callback during open, and put back on the canvas by resetColor.
     */
    @JvmField var savedState: EditorState? = null

    private var source: Bitmap? = null
    private var mask: Bitmap? = null
    private var preparedMask: Bitmap? = null

    // --- OPEN ---

    suspend fun CoroutineScope.open(callback: () -> Unit) {
        // The mask is found on this fetched source, and applyRecolor later recolours this same
        // source.
        source = imageFetch.execute()
        mask = segmentationFetch.execute(
                SegmentationRequest(source!!, arrayOf(FaceRegion.HAIR))
        )
        // A null mask means no hair was found, so the tool reports the error and closes.
        if (mask != null) {
            mask = Bitmap.createScaledBitmap(mask!!, layer.bitmap.width, layer.bitmap.height, true)
            // The blur radius is 1.4% of the mask width, truncated. A 1000-pixel-wide mask gives a
            // radius of 14.
            mask = PhotoEditorLib.blurMask(mask!!, (mask!!.width * 0.014f).toInt(), Bitmap.Config.ALPHA_8)
            mask = PhotoEditorLib.prepareMaskForRecolor(layer.bitmap, mask!!, Bitmap.Config.ALPHA_8)
            // Kept at the layer's size for previews, because applyRecolor later replaces mask with
            // a copy scaled to the source.
            preparedMask = mask
            launch(dispatchers.main) {
                editorView.refresh()
                // InvertFlag returns the opposite of each layer's focus flag, and the state this
                // call returns is kept for resetColor.
                editorView.filterLayers(InvertFlag.INSTANCE) {
                    savedState = it
                }
                // Null marks no swatch as selected.
                colorPalette.setColors(colorsFor(null))
                callback()
            }
        } else {
            launch(dispatchers.main) {
                editorView.showMessage(context.resources.getString(R.string.error_hair_not_found))
                onOpenFailed(callback)
                editorMarker?.onClosed()
            }
        }
    }

    // --- APPLY ---

    suspend fun CoroutineScope.applyRecolor(option: ColorModel, callback: (Bitmap) -> Unit) {
        // The mask was sized to the layer in open, so it is rescaled here to match the source it
        // is applied to.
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

    suspend fun CoroutineScope.processRecolor(option: ColorModel, callback: (Bitmap) -> Unit) {
        // Previews on the layer's own bitmap with the layer-sized mask, so no rescaling is needed.
        val bitmapResult = recolorEngine.recolor(
                layer.bitmap,
                preparedMask!!,
                Bitmap.Config.ARGB_8888,
                CurvePresets.getPresets()[option.id - 1][0],
                CurvePresets.getPresets()[option.id - 1][1],
                RecolorEngine.RecolorTarget.HAIR.ordinal
        )
        launch(dispatchers.main) {
            editorView.refresh()
            // Swaps the preview into the canvas under the layer's id.
            editorView.setImage(layer.id, bitmapResult)
            colorPalette.setColors(colorsFor(option.id), false)
            callback(bitmapResult)
        }
    }

    override fun createView() = PresetTool(context, editorView, this, toolModel)

    override fun getState() = toolModel

    override fun applyState(toolModel: ToolModel) {
        this.toolModel = toolModel
    }

    /**
     * The base open runs first, and the mask work then starts on the default dispatcher.
     */
    override fun open(callback: () -> Unit) = super.open { launch(dispatchers.defaultContext) { open(callback) } }

    private fun onOpenFailed(callback: () -> Unit) = close(callback)

    /** The palette: a swatch of each colour preset, [selected] the active one. */
    private fun colorsFor(selected: Int?) = RecolorEngine.presetSwatches(selected)

    override fun onColorSelected(color: ColorModel) {
        selectedColor = color
        // The chosen colour is remembered so that applyColor can use it, while the preview bitmap
        // goes to resultBitmap.
        launch(dispatchers.defaultContext) { processRecolor(color) { resultBitmap = it } }
    }

    /** Puts the layer's own picture back on the canvas. */
    override fun resetColor(callback: () -> Unit) {
        // Shows the layer's unmodified bitmap again, then restores the canvas state saved during
        // open, if one was saved.
        canvas.setImage(layer.id, layer.bitmap)
        savedState?.let { canvas.restoreState(it) }
        callback()
    }

    override fun applyColor(callback: (String, FeatureResult) -> Unit) {
        // With no colour picked, this reports an empty result for the editor layer and starts no
        // recolour.
        val color = selectedColor ?: return callback(editorLayer.id, FeatureResult.EmptyResult)
        // The full-size recolour result is wrapped in an ApplyPresetAction, which is then invoked.
        launch(dispatchers.defaultContext) { applyRecolor(color) { ApplyPresetAction(PresetApplyJob(this@HairColorFeature, callback), it).invoke() } }
    }

    companion object {
        /**
         * Static accessors that let outside code read or replace the feature's private selection,
         * mask, layer and fetch operation.
         */
        @JvmStatic fun setSelectedColor(feature: HairColorFeature, color: ColorModel?) { feature.selectedColor = color }
        @JvmStatic fun setColorMask(feature: HairColorFeature, mask: Bitmap?) { feature.mask = mask }
        @JvmStatic fun getLayer(feature: HairColorFeature) = feature.layer
        @JvmStatic fun getFetchOperation(feature: HairColorFeature) = feature.imageFetch
    }
}
