package app.editor.recolor.skin

import android.content.Context
import android.graphics.Bitmap
import app.billing.DispatcherHolder
import app.billing.commands.CommandTag
import app.billing.commands.ResourceProvider
import app.core.services.FeatureMarker
import app.editor.R
import app.editor.feature.base.ColorPaletteFeature
import app.editor.feature.base.FeatureResult
import app.editor.model.EditorModule
import app.editor.model.SimpleToolModel
import app.editor.model.ToolModel
import app.editor.model.ToolType
import app.editor.model.segmentation.SegmentationFetchOperation
import app.editor.tools.EditorMarker
import app.editor.view.adapters.ColorModel
import app.photo.canvas.state.CanvasState
import app.photo.pipeline.operation.ImageFetchOperation
import app.photo.render.RecolorEngine
import com.norrebex.gradient.photo.photoeditor.domain.EditorLayer
import com.norrebex.gradient.photo.photoeditor.domain.Layer
import editor.view.EditorView
import kotlinx.coroutines.launch

/**
 * Missing class, written from its callers (ToolFactory's SKIN case, the open, process and apply
 * steps beside it): the skin colour tool. The skin mask comes from the segmentation server; a
 * palette colour recolours the skin of the preview, Apply recolours the full-size photo.
 */
class SkinColorFeature(
    @JvmField val context: Context,
    @JvmField val canvas: EditorView,
    @JvmField val recolorEngine: RecolorEngine,
    @JvmField val segmentationFetch: SegmentationFetchOperation,
    private val resourceManager: ResourceProvider,
    router: EditorModule,
    subscriptionsManager: CommandTag,
    dispatchersProvider: FeatureMarker,
    @JvmField val selectedLayer: Layer,
    private val editorLayer: EditorLayer,
    @JvmField val imageFetch: ImageFetchOperation,
    @JvmField val marker: EditorMarker?
) : ColorPaletteFeature<PresetTool>(ToolType.SKIN, canvas, router, subscriptionsManager, dispatchersProvider) {

    /** The step that opens the tool and what it calls once the palette is filled. */
    class SkinColorOpenTask(@JvmField val feature: SkinColorFeature, @JvmField val onOpened: () -> Unit)

    /** The canvas' picture of the layer. */
    class CanvasView(private val layer: Layer) {
        fun getBitmap(): Bitmap? = layer.bitmap
    }

    val dispatchers = dispatchersProvider as DispatcherHolder
    val canvasView = CanvasView(selectedLayer)
    var sourceBitmap: Bitmap? = null
    var maskBitmap: Bitmap? = null
    var scaledMask: Bitmap? = null
    @JvmField var savedState: CanvasState? = null
    var canvasState: CanvasState?
        get() = savedState
        set(value) { savedState = value }
    private var selectedColor: ColorModel? = null
    private var toolModel: ToolModel = SimpleToolModel(ToolType.SKIN, context.getString(R.string.label_beauty_tool_skin), icon = R.drawable.ic_skin)

    fun palette() = getView()

    override fun createView() = PresetTool(context, editorView, this, toolModel)

    override fun getState() = toolModel

    override fun applyState(toolModel: ToolModel) {
        this.toolModel = toolModel
    }

    override fun open(callback: () -> Unit) = super.open { launch(dispatchers.defaultContext) { OpenSkinCoroutine(SkinColorOpenTask(this@SkinColorFeature, callback))(this) } }

    /** An open that found no skin ends as Cancel does. */
    fun completeOpen(callback: () -> Unit) = close(callback)

    /** The palette: a swatch of each colour preset, [selected] the active one. */
    fun colorsFor(selected: Int?) = RecolorEngine.presetSwatches(selected)

    override fun onColorSelected(color: ColorModel) {
        selectedColor = color
        launch(dispatchers.defaultContext) { ProcessRecolorCoroutine(this@SkinColorFeature, color) {}.invokeSuspend(this) }
    }

    /** Puts the layer's own picture back on the canvas. */
    override fun resetColor(callback: () -> Unit) {
        canvas.setImage(selectedLayer.id, selectedLayer.bitmap)
        savedState?.let { canvas.restoreState(it) }
        callback()
    }

    override fun applyColor(callback: (String, FeatureResult) -> Unit) {
        val color = selectedColor ?: return callback(editorLayer.id, FeatureResult.EmptyResult)
        launch(dispatchers.defaultContext) {
            ApplyRecolorCoroutine(this@SkinColorFeature, color) { ApplyPresetAction(PresetApplyJob(this@SkinColorFeature, callback), it).invoke() }.invokeSuspend(this)
        }
    }

    companion object {
        @JvmStatic fun getLayer(feature: SkinColorFeature) = feature.selectedLayer
        @JvmStatic fun getFetchOperation(feature: SkinColorFeature) = feature.imageFetch
    }
}

/** The dispatchers' main under the name the skin tool's steps use. */
val DispatcherHolder.main get() = mainContext

/** The skin tool's apply step, its feature and the result's receiver (ApplyPresetAction reads them). */
class PresetApplyJob(@JvmField val feature: SkinColorFeature, @JvmField val callback: (String, FeatureResult) -> Unit)
