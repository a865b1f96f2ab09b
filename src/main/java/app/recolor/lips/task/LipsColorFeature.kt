package app.recolor.lips.task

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
 * Missing class, written from its callers (ToolFactory's LIPS case, the open, process and apply
 * steps beside it, which call it EditorPresenter): the lips colour tool. The lips mask comes from
 * the segmentation server; a palette colour recolours the lips of the preview, Apply recolours the
 * full-size photo.
 */
class LipsColorFeature(
    @JvmField val context: Context,
    @JvmField val canvas: EditorView,
    @JvmField val recolorProcessor: RecolorEngine,
    @JvmField val segmenter: SegmentationFetchOperation,
    private val resourceManager: ResourceProvider,
    router: EditorModule,
    subscriptionsManager: CommandTag,
    dispatchersProvider: FeatureMarker,
    @JvmField val lipsLayer: Layer,
    private val editorLayer: EditorLayer,
    @JvmField val sourceImage: ImageFetchOperation,
    @JvmField val listener: EditorMarker?
) : ColorPaletteFeature<PresetTool>(ToolType.LIPS, canvas, router, subscriptionsManager, dispatchersProvider) {

    /** The step that opens the tool and what it calls once the palette is filled. */
    class OpenAction(@JvmField val presenter: LipsColorFeature, @JvmField val onDone: () -> Unit)

    val dispatchers = dispatchersProvider as DispatcherHolder
    /** The canvas' picture of the layer, which the preview recolours. */
    val previewImage get() = lipsLayer
    var sourceBitmap: Bitmap? = null
    var lipsMask: Bitmap? = null
    var scaledLipsMask: Bitmap? = null
    @JvmField var savedState: CanvasState? = null
    var layerState: CanvasState?
        get() = savedState
        set(value) { savedState = value }
    private var selectedColor: ColorModel? = null
    private var toolModel: ToolModel = SimpleToolModel(ToolType.LIPS, context.getString(R.string.label_beauty_tool_lips), icon = R.drawable.ic_lips)

    fun recolorPanel() = getView()

    override fun createView() = PresetTool(context, editorView, this, toolModel)

    override fun getState() = toolModel

    override fun applyState(toolModel: ToolModel) {
        this.toolModel = toolModel
    }

    override fun open(callback: () -> Unit) = super.open { launch(dispatchers.defaultContext) { OpenLipsJob(OpenAction(this@LipsColorFeature, callback)).run(this) } }

    /** The palette: a swatch of each colour preset, [selected] the active one. */
    fun colorItems(selected: Int?) = RecolorEngine.presetSwatches(selected)

    override fun onColorSelected(color: ColorModel) {
        selectedColor = color
        launch(dispatchers.defaultContext) { ProcessRecolorJob(this@LipsColorFeature, color) {}.run(this) }
    }

    /** Puts the layer's own picture back on the canvas. */
    override fun resetColor(callback: () -> Unit) {
        canvas.setImage(lipsLayer.id, lipsLayer.bitmap)
        savedState?.let { canvas.restoreState(it) }
        callback()
    }

    override fun applyColor(callback: (String, FeatureResult) -> Unit) {
        val color = selectedColor ?: return callback(editorLayer.id, FeatureResult.EmptyResult)
        launch(dispatchers.defaultContext) {
            ApplyRecolorJob(this@LipsColorFeature, color) { ApplyPresetAction(PresetApplyJob(this@LipsColorFeature, callback), it).invoke() }.run(this)
        }
    }

    companion object {
        @JvmStatic fun getLayer(feature: LipsColorFeature) = feature.lipsLayer
        @JvmStatic fun getFetchOperation(feature: LipsColorFeature) = feature.sourceImage
    }
}

/** The lips tool under the name its open, process and apply steps use. */
typealias EditorPresenter = LipsColorFeature

/** The lips tool's apply step, its feature and the result's receiver (ApplyPresetAction reads them). */
class PresetApplyJob(@JvmField val feature: LipsColorFeature, @JvmField val callback: (String, FeatureResult) -> Unit)
