/*
 * Recolours a text layer's text, with CollageToolView as the palette on ColorPaletteFeature. The
 * text model is parsed once, at construction, from the layer's "layer_text" params, and open fills
 * the palette with that model's colour marked. A tap copies the model in the new colour, keeps it
 * as selectedText and sends the drawn bitmap to TextColorApplyCoroutine. applyColor serializes
 * selectedText back to JSON and passes that entry, with a freshly drawn bitmap, to
 * TextLayerCapture.
 */
package app.editor.textcolor

import android.content.Context
import app.billing.commands.CommandTag
import app.billing.commands.JsonParser
import app.billing.commands.ResourceProvider
import app.core.services.FeatureMarker
import app.editor.R
import app.editor.feature.base.ColorPaletteFeature
import app.editor.feature.base.FeatureResult
import app.editor.model.EditorModule
import app.editor.model.SimpleToolModel
import app.editor.model.TextAssetModel
import app.editor.model.ToolModel
import app.editor.model.ToolType
import app.editor.presenter.EditorPresenter
import app.editor.tools.EditorMarker
import app.editor.view.adapters.ColorModel
import com.norrebex.gradient.photo.photoeditor.domain.EditorLayer
import com.norrebex.gradient.photo.photoeditor.domain.Layer
import editor.view.EditorView

/**
 * Missing class, written from its callers (ToolFactory's TEXT_COLOR case, CollageToolView,
 * TextColorApplyCoroutine, LayerTextInvoker): the colour of a text layer's text. The palette holds
 * the text editor's colours; a tapped one draws the layer's text anew in it on the canvas, and
 * Apply commits that picture with the layer's text model in the new colour ("layer_text").
 */
class TextColorFeature(
    private val context: Context,
    editorView: EditorView,
    private val layer: Layer,
    private val editorLayer: EditorLayer,
    private val resourceManager: ResourceProvider,
    router: EditorModule,
    subscriptionsManager: CommandTag,
    dispatchersProvider: FeatureMarker,
    private val observer: EditorMarker?
) : ColorPaletteFeature<CollageToolView>(ToolType.TEXT_COLOR, editorView, router, subscriptionsManager, dispatchersProvider) {

    /** The canvas, which takes the drawn text under the layer's id (TextColorApplyCoroutine). */
    val bitmapApplier: EditorView get() = editorView
    /**
     * Gives callers the layer itself, not a view.
     */
    val toolView: Layer get() = layer

    /**
     * The same parser reads the text model at construction and writes it back in applyColor.
     */
    private val jsonParser = JsonParser()
    private var toolModel: ToolModel = SimpleToolModel(ToolType.TEXT_COLOR, context.getString(R.string.label_tool_text_color), icon = R.drawable.ic_text_color)
    /**
     * Null when the layer has no params, no "layer_text" entry or no TEXT_MODEL key; then
     * onColorSelected returns at once and applyColor closes without a step.
     */
    private val text = layer.paramsMap?.get("layer_text")?.get(EditorPresenter.TEXT_MODEL)
        ?.let { jsonParser.convertToModel(it, TextAssetModel::class.java) }
    /**
     * Set only by onColorSelected, so it stays null until a colour is tapped.
     */
    private var selectedText: TextAssetModel? = null

    override fun createView() = CollageToolView(context, editorView, this, toolModel)

    override fun getState() = toolModel

    override fun applyState(toolModel: ToolModel) {
        this.toolModel = toolModel
    }

    override fun open(callback: () -> Unit) = super.open {
        // Marks the swatch equal to the text's current colour; with no text model, no swatch is
        // marked.
        view.setColors(colorsFor(text?.color))
        callback()
    }

    override fun onColorSelected(color: ColorModel) {
        // copy keeps every field but color; with no text model the tap does nothing.
        val model = text?.copy(color = color.color) ?: return
        selectedText = model
        // The palette is refilled with the tapped colour marked; false is passed on to setColors
        // as given.
        view.setColors(colorsFor(color.color), false)
        // A null bitmap from getTextBitmap is dropped, so the canvas keeps its last picture.
        editorView.getTextBitmap(model) { bitmap -> bitmap?.let { TextColorApplyCoroutine(this, it)() } }
    }

    /** Puts the layer's own picture back on the canvas. */
    override fun resetColor(callback: () -> Unit) {
        // Only the canvas image is put back; selectedText is left as it was.
        editorView.setImage(layer.id, layer.bitmap)
        callback()
    }

    override fun applyColor(callback: (String, FeatureResult) -> Unit) {
        // With no colour tapped, the tool force-closes and this method does not hand callback on.
        val model = selectedText ?: return forceClose {}
        // Pairs the TEXT_MODEL key with the recoloured model's JSON; TextLayerCapture passes this
        // pair on with the bitmap.
        val entry = EditorPresenter.TEXT_MODEL to jsonParser.convertModelToString(model, TextAssetModel::class.java)
        // The text is drawn again from the model here, not taken from the preview's bitmap.
        editorView.getTextBitmap(model, TextLayerCapture(entry, this, callback))
    }

    /** The text editor's colours, [selected] the active one. */
    private fun colorsFor(selected: Int?) = COLORS.mapIndexed { index, res ->
        val color = resourceManager.getColor(res)
        // The index is the position in COLORS; a swatch is active when its resolved colour int
        // equals selected, so two resources with the same colour would both be marked.
        ColorModel(index, color, color == selected)
    }

    companion object {
        /**
         * 35 resources, colorText0 to colorText34, resolved through resourceManager on each
         * colorsFor call.
         */
        private val COLORS = listOf(
            R.color.colorText0, R.color.colorText1, R.color.colorText2, R.color.colorText3, R.color.colorText4,
            R.color.colorText5, R.color.colorText6, R.color.colorText7, R.color.colorText8, R.color.colorText9,
            R.color.colorText10, R.color.colorText11, R.color.colorText12, R.color.colorText13, R.color.colorText14,
            R.color.colorText15, R.color.colorText16, R.color.colorText17, R.color.colorText18, R.color.colorText19,
            R.color.colorText20, R.color.colorText21, R.color.colorText22, R.color.colorText23, R.color.colorText24,
            R.color.colorText25, R.color.colorText26, R.color.colorText27, R.color.colorText28, R.color.colorText29,
            R.color.colorText30, R.color.colorText31, R.color.colorText32, R.color.colorText33, R.color.colorText34
        )

        /**
         * Static accessors that let callers outside the class read editorView and the private
         * layer.
         */
        @JvmStatic fun accessView(feature: TextColorFeature) = feature.editorView
        @JvmStatic fun accessTool(feature: TextColorFeature) = feature.layer
    }
}
