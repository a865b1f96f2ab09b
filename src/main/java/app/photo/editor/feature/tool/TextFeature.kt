package app.photo.editor.feature.tool

import android.content.Context
import android.graphics.Bitmap
import app.billing.commands.CommandTag as SubscriptionsManager
import app.billing.commands.ResourceProvider as ResourceManager
import app.core.services.FeatureMarker as DispatchersProvider
import app.editor.R
import app.editor.feature.base.FeatureResult
import app.editor.feature.base.FilterGroupFeature
import app.editor.model.BitmapRegion
import app.editor.model.EditorModule as EditorRouter
import app.editor.model.SimpleToolModel
import app.editor.model.ToolModel
import app.editor.model.ToolType
import app.editor.model.segmentation.LayerSegmentationFetch
import app.editor.model.segmentation.SegmentationRequest
import app.face.mask.FaceRegion
import app.photo.pipeline.operation.ImageFetchOperation
import app.photo.pipeline.operation.execute
import app.photo.render.RenderScriptProcessor
import app.photo.render.retouch.RetoucherFactory as PresetManagerFactory
import com.norrebex.gradient.photo.photoeditor.domain.EditorLayer
import com.norrebex.gradient.photo.photoeditor.domain.Layer
import editor.view.EditorView
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Missing class, written from ToolFactory's TEXT case and its pieces beside it, which call it
 * ToolFeature (its panel ToolFeatureView, ParamsUpdateAction, ApplyStickerCoroutine): the text the
 * editor shows over the photo (its text sticker), drawn into the full-size photo as one step. Apply
 * takes the text's picture and place from the editor (getTextToolParams, getScaledCoordsAndRatio)
 * and the photo's background from the segmentation, where the text is drawn; Cancel takes the text
 * away and leaves the photo as it was.
 */
class TextFeature(
    context: Context,
    editorView: EditorView,
    layer: Layer,
    editorLayer: EditorLayer,
    imageFetchOperation: ImageFetchOperation,
    presetManagerFactory: PresetManagerFactory,
    resourceManager: ResourceManager,
    router: EditorRouter,
    private val subscriptionsManager: SubscriptionsManager,
    dispatchersProvider: DispatchersProvider,
    private val segmentationFetchOperation: LayerSegmentationFetch,
    val photoEngine: RenderScriptProcessor
) : FilterGroupFeature<ToolFeatureView>(
    context,
    ToolType.TEXT,
    editorView,
    layer,
    editorLayer,
    imageFetchOperation,
    presetManagerFactory,
    router,
    subscriptionsManager,
    dispatchersProvider
) {

    override var toolModel: ToolModel = SimpleToolModel(
        tool,
        resourceManager.getString(R.string.label_add_tool_text),
        icon = R.drawable.ic_text
    )

    /** The full-size photo and its background mask (null where the server finds none), fetched on Apply. */
    var photo: Bitmap? = null
    var backgroundMask: Bitmap? = null

    override fun getView() = ToolFeatureView(context, editorView, this, toolModel)

    override fun close(callback: () -> Unit) {
        editorView.hideStickerEditor()
        super.close(callback)
    }

    override fun forceClose(callback: () -> Unit) {
        editorView.hideStickerEditor()
        super.forceClose(callback)
    }

    override fun applyFeature(callback: (String, FeatureResult) -> Unit) {
        doIfSubscribed(subscriptionsManager) {
            editorView.close()
            view.postAction {
                canvasState?.let { editorView.restoreState(it) }
                editorView.redraw()
                editorView.resetTools()
            }
            launch {
                withContext(dispatchersProvider.ioContext) {
                    val photo = imageFetchOperation.execute()
                    this@TextFeature.photo = photo
                    backgroundMask = photo?.let { segmentationFetchOperation.fetch(SegmentationRequest(it, arrayOf(FaceRegion.BACK))) }
                }
                editorView.getTextToolParams(ParamsHandler(callback))
            }
        }
    }

    /**
     * The text's picture and place as the editor gives them (left, top: its place; right: its
     * scale; bottom: its turn): the place goes to image pixels and on to ParamsUpdateAction. With no
     * text placed the tool ends with no step.
     */
    inner class ParamsHandler(val callback: (String, FeatureResult) -> Unit) : (BitmapRegion?) -> Unit {
        @JvmField val outer: TextFeature = this@TextFeature

        override fun invoke(model: BitmapRegion?) {
            val photo = photo
            if (model == null || photo == null) {
                editorView.hideStickerEditor()
                editorView.refresh()
                callback(editorLayer.id, FeatureResult.EmptyResult)
                return
            }
            @Suppress("UNCHECKED_CAST")
            editorView.getScaledCoordsAndRatio(model.left, model.top, photo.width, photo.height, ParamsUpdateAction(this, model) as (Array<Float>) -> Unit)
        }
    }
}
