/*
 * Lets the user tint a layer from a fixed colour palette. open fills the panel with the palette. A
 * selection renders the tint in a coroutine and shows it as a preview. Reset puts the layer's own
 * bitmap back. Apply hands the stored preview, with a matching tint operation, to the caller.
 * selectedColor and preview carry state from selection to apply.
 */
package app.photo.editor.feature.base

import android.content.Context
import android.graphics.Bitmap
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
import app.editor.tools.EditorMarker
import app.editor.view.adapters.ColorModel
import app.photo.pipeline.operation.FilterOperation2
import app.photo.pipeline.operation.ImageFetchOperation
import app.photo.render.retouch.RetoucherFactory
import com.norrebex.gradient.photo.photoeditor.domain.EditorLayer
import com.norrebex.gradient.photo.photoeditor.domain.FilterOperation
import com.norrebex.gradient.photo.photoeditor.domain.ImageFilter
import com.norrebex.gradient.photo.photoeditor.domain.Layer
import com.norrebex.gradient.photo.photoeditor.domain.Preset
import editor.view.EditorView
import kotlinx.coroutines.launch

/**
 * Missing class, written from its callers (ToolFactory's TINT case; its panel DefaultFeatureView,
 * a colour palette): the tint tool. A palette colour tints the layer's preview (ImageFilter.Tint
 * through the preset manager); Apply commits the tint of the full-size photo as one step.
 */
class TintFeature(
    private val context: Context,
    editorView: EditorView,
    private val layer: Layer,
    private val editorLayer: EditorLayer,
    private val imageFetchOperation: ImageFetchOperation,
    presetManagerFactory: RetoucherFactory,
    private val resourceManager: ResourceProvider,
    router: EditorModule,
    subscriptionsManager: CommandTag,
    dispatchersProvider: FeatureMarker,
    @Suppress("unused") private val observer: EditorMarker?
) : ColorPaletteFeature<DefaultFeatureView>(ToolType.TINT, editorView, router, subscriptionsManager, dispatchersProvider) {

    /**
     * One retoucher, made when the feature is built, renders every preview.
     */
    private val presetManager = presetManagerFactory.createRetoucher()
    private var toolModel: ToolModel =
        SimpleToolModel(ToolType.TINT, resourceManager.getString(R.string.label_edit_tool_tint), icon = R.drawable.ic_filter_tint)
    /**
     * Its id is a palette index, which colors() compares to mark the active entry.
     */
    private var selectedColor: ColorModel? = null
    /**
     * Null until the first preview finishes rendering.
     */
    private var preview: Bitmap? = null

    override fun createView() = DefaultFeatureView(context, editorView, this, toolModel)

    override fun getState() = toolModel

    override fun applyState(toolModel: ToolModel) {
        this.toolModel = toolModel
    }

    /**
     * The palette is on the panel before the caller's callback runs.
     */
    override fun open(callback: () -> Unit) = super.open {
        getView().setColors(colors())
        callback()
    }

    /** The palette (eight hues of the text colours), the chosen one active. */
    private fun colors() = PALETTE.mapIndexed { index, color ->
        ColorModel(index, resourceManager.getColor(color), index == selectedColor?.id)
    }

    private fun tint(color: ColorModel) = Preset(listOf(FilterOperation(ImageFilter.Tint(color.color))))

    override fun onColorSelected(color: ColorModel) {
        selectedColor = color
        getView().setColors(colors(), false)
        launch {
            // The layer must have a bitmap here; a null one throws NullPointerException inside the
            // coroutine.
            val bitmap = presetManager.process(layer.bitmap!!, tint(color))
            preview = bitmap
            editorView.show(editorLayer.id, bitmap)
        }
    }

    /** Puts the layer's own picture back on the canvas. */
    override fun resetColor(callback: () -> Unit) {
        editorView.show(editorLayer.id, layer.bitmap!!)
        callback()
    }

    override fun applyColor(callback: (String, FeatureResult) -> Unit) {
        val color = selectedColor
        val bitmap = preview
        // If nothing is chosen, or its preview is not yet rendered, the layer is left as it is
        // with an empty result.
        if (color == null || bitmap == null) return callback(editorLayer.id, FeatureResult.EmptyResult)
        // The preview bitmap travels with imageFetchOperation and a FilterOperation2 carrying the
        // same colour.
        callback(editorLayer.id, FeatureResult.OperationResult(bitmap, imageFetchOperation, FilterOperation2(context, ImageFilter.Tint(color.color))))
    }

    companion object {
        /**
         * Every fourth text colour from colorText5 to colorText33. A colour's list index becomes
         * its ColorModel id, so colorText13 is id 2.
         */
        private val PALETTE = listOf(
            R.color.colorText5, R.color.colorText9, R.color.colorText13, R.color.colorText17,
            R.color.colorText21, R.color.colorText25, R.color.colorText29, R.color.colorText33
        )
    }
}
