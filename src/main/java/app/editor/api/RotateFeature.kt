/*
 * Presents the flip-and-rotate tool inside the editor. open builds a RotateFeatureView on the main
 * context and shows the layer's bitmap, while close and apply dismiss that view and restore the
 * layer list. applyFeature wraps the result callback in ResetLayersCallback and passes it to
 * doIfSubscribed with the subscriptions manager. Tool state is a ToolModel field that getState
 * reads and applyState replaces. open must run before close, apply or requireView, because the
 * lateinit view is set inside open.
 */
package app.editor.api

import android.content.Context
import app.billing.commands.CommandTag
import app.billing.commands.ResourceProvider
import app.core.services.FeatureMarker
import app.editor.feature.base.BaseToolPresenter
import app.editor.feature.base.FeatureBase
import app.editor.feature.base.FeatureResult
import app.editor.layer.LayersProvider
import app.editor.model.EditorModule
import app.editor.model.FilterToolModel
import app.editor.model.ToolModel
import app.editor.model.ToolType
import app.photo.pipeline.operation.ImageFetchOperation
import app.photo.render.RenderScriptProcessor
import app.res.string.DrawableRes
import app.res.string.StringIds
import com.norrebex.gradient.photo.photoeditor.domain.EditorLayer
import com.norrebex.gradient.photo.photoeditor.domain.Layer
import com.norrebex.gradient.photo.photoeditor.domain.Orientation
import editor.view.EditorView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class RotateFeature(
    private val context: Context,
    internal val editorView: EditorView,
    internal val photoEngine: RenderScriptProcessor,
    private val resourceManager: ResourceProvider,
    router: EditorModule,
    private val subscriptionsManager: CommandTag,
    internal val dispatchersProvider: FeatureMarker,
    internal val layer: Layer,
    internal val editorLayer: EditorLayer,
    internal val imageFetchOperation: ImageFetchOperation,
    private val layersProvider: LayersProvider
) : BaseToolPresenter(router, ToolType.FLIP_ROTATE), CoroutineScope {

    /**
     * The getter builds a new Job on each read, so every launch from this scope gets its own
     * parent job rather than a shared one.
     */
    override val coroutineContext: CoroutineContext
        get() = dispatchersProvider.defaultContext + Job()

    internal lateinit var view: RotateFeatureView
    override fun getState(): ToolModel = toolModel

    override fun applyState(toolModel: ToolModel) {
        this.toolModel = toolModel
    }

    private var toolModel: ToolModel = FilterToolModel(
        tool, resourceManager.getString(StringIds.label_edit_tool_flip_rotate),
        icon = DrawableRes.ic_crop_flip_rotate
    )

    override fun open(callback: () -> Unit) {
        editorView.hideLayerList()
        // The outer launch runs on the default context and only starts a child on the main
        // context, where the view is built and opened.
        launch {
            launch(dispatchersProvider.mainContext) {
                view = RotateFeatureView(this@RotateFeature, context, toolModel, editorView)
                // Once the view has opened, the layer bitmap is required to be non-null, so a null
                // bitmap throws here before the callback runs.
                view.open {
                    (view as RotateFeatureView).setBitmap(layer.bitmap!!)
                    editorView.refresh()
                    callback.invoke()
                }
            }
        }
    }

    override fun close(callback: () -> Unit) {
        view.close {
            editorView.showLayerList()
            callback.invoke()
        }
    }

    override fun forceClose(callback: () -> Unit) = close(callback)

    fun setAngle(float: Float) {
    }

    override fun applyFeature(callback: (String, FeatureResult) -> Unit) {
        doIfSubscribed(subscriptionsManager, ResetLayersCallback(this, callback))
    }

    /**
     * Unlike close, apply also asks the editor to update its layers before calling back.
     */
    override fun apply(callback: () -> Unit) {
        view.close {
            editorView.showLayerList()
            editorView.updateLayers()
            callback.invoke()
        }
    }

    fun setFlipped(boolean: Boolean) {
    }

    fun setOrientation(it: Orientation) {
    }

    fun getLayersProvider(): LayersProvider = layersProvider

    /** The panel ApplyRotateCoroutine hands the result through. */
    fun requireView(): RotateFeatureView = view
}
