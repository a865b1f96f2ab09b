package app.editor.sticker

import android.content.Context
import android.graphics.Bitmap
import app.asset.model.StickerRepository
import app.billing.commands.CommandTag as SubscriptionsManager
import app.billing.commands.ResourceProvider as ResourceManager
import app.core.services.FeatureMarker as DispatchersProvider
import app.editor.R
import app.editor.feature.base.FeatureResult
import app.editor.feature.base.FilterGroupFeature
import app.editor.model.EditorModule as EditorRouter
import app.editor.model.SimpleToolModel
import app.editor.model.ToolBase
import app.editor.model.ToolModel
import app.editor.model.ToolType
import app.photo.pipeline.operation.ImageFetchOperation
import app.photo.pipeline.operation.execute
import app.photo.render.RenderScriptProcessor
import app.photo.render.retouch.RetoucherFactory as PresetManagerFactory
import com.norrebex.gradient.photo.editor.model.StickerToolParams
import com.norrebex.gradient.photo.photoeditor.domain.EditorLayer
import com.norrebex.gradient.photo.photoeditor.domain.Layer
import editor.view.EditorView
import g.q.a.a.j.o.feature.ChangeBackTool
import g.q.a.a.j.o.feature.StickerBlendCallback
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Missing class, written from ToolFactory's STICKER case and its steps in g.q.a.a.j.o.feature
 * (its panel ChangeBackTool, StickerBlendCallback .. StickerApplyAction): the sticker the editor
 * shows in its sticker editor, placed over the photo. Apply takes the sticker's place and its asset
 * from the editor (getStickerToolParams), fetches the asset's picture and draws it into the
 * full-size photo as one step; Cancel takes the sticker away and leaves the photo as it was.
 */
class StickerFeature(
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
    val photoEngine: RenderScriptProcessor,
    val assetManager: StickerRepository
) : FilterGroupFeature<ChangeBackTool>(
    context,
    ToolType.STICKER,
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
        resourceManager.getString(R.string.label_add_tool_stickers),
        icon = R.drawable.ic_stickers
    )

    /** The full-size photo the sticker is drawn into, fetched when Apply is pressed. */
    var photo: Bitmap? = null

    override fun getView() = ChangeBackTool(context, editorView, this, toolModel)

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
                photo = withContext(dispatchersProvider.ioContext) { imageFetchOperation.execute() }
                editorView.getStickerToolParams(Result(this@StickerFeature, callback))
            }
        }
    }

    /**
     * The sticker's place and asset as the editor gives them: the place goes to image pixels
     * (getScaledCoordsAndRatio) and on to StickerBlendCallback. With no sticker placed the tool ends
     * with no step.
     */
    class Result(
        val feature: StickerFeature,
        val presenter: (String, FeatureResult) -> Unit
    ) : (StickerToolParams?, ToolBase?) -> Unit {
        override fun invoke(params: StickerToolParams?, tool: ToolBase?) {
            val photo = feature.photo
            if (params == null || tool == null || photo == null) {
                feature.editorView.hideStickerEditor()
                feature.editorView.refresh()
                presenter(feature.editorLayer.id, FeatureResult.EmptyResult)
                return
            }
            feature.editorView.getScaledCoordsAndRatio(params.x, params.y, photo.width, photo.height, StickerBlendCallback(this, tool, params))
        }
    }
}
