/*
 * Drives a filter panel over one layer: it copies the layer's bitmap once, turns the panel's tool
 * model into an ImageFilter, renders previews from that copy and shows them on the editor view. A
 * slider change goes through onProgressSelected, which rebuilds the model, stores it with
 * applyState and passes a fresh filter to applyFilter. applyFilter pushes a Preset into a
 * conflated channel that one long-lived loop job reads. The brush/eraser path renders an unmasked
 * preview, hands it to the drawing tool and returns through onDrawingToolApply with a new mask.
 * open must run first, because it assigns the lateinit view that closing and every view callback
 * read.
 */
package app.editor.feature.base

import android.content.Context
import android.graphics.Bitmap
import app.billing.commands.CommandTag as SubscriptionsManager
import app.core.services.FeatureMarker as DispatchersProvider
import app.editor.model.EditorRouter
import app.editor.model.FilterGroupToolModel
import app.editor.model.FilterToolModel
import app.editor.model.ToolModel
import app.editor.model.ToolType as Tools
import editor.view.EditorView
import app.photo.render.retouch.PresetManager
import app.photo.render.retouch.RetoucherFactory as PresetManagerFactory
import app.photo.pipeline.operation.ImageFetchOperation
import app.photo.canvas.state.CanvasState
import com.norrebex.gradient.photo.photoeditor.domain.AdjustableFilterParam
import com.norrebex.gradient.photo.photoeditor.domain.EditorLayer
import com.norrebex.gradient.photo.photoeditor.domain.FilterOperation
import com.norrebex.gradient.photo.photoeditor.domain.FilterParam
import com.norrebex.gradient.photo.photoeditor.domain.ImageFilter
import com.norrebex.gradient.photo.photoeditor.domain.IntFilterParam
import com.norrebex.gradient.photo.photoeditor.domain.Layer
import com.norrebex.gradient.photo.photoeditor.domain.Preset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * V is the panel type that getView builds. As a CoroutineScope, its launch calls that name no
 * dispatcher run on dispatchersProvider.mainContext.
 */
abstract class FilterGroupFeature<V>(
    internal val context: Context,
    tool: Tools,
    internal val editorView: EditorView,
    private val layer: Layer,
    internal val editorLayer: EditorLayer,
    internal val imageFetchOperation: ImageFetchOperation,
    private val presetManagerFactory: PresetManagerFactory,
    router: EditorRouter,
    private val subscriptionsManager: SubscriptionsManager,
    internal val dispatchersProvider: DispatchersProvider
) : ToolFeature(router, tool), CoroutineScope
        where V : FilterGroupView {

    // Joins the provider's main context with a SupervisorJob, so plain launch calls here start on
    // the main context.
    override val coroutineContext: CoroutineContext
        get() = dispatchersProvider.mainContext + SupervisorJob()

    // Holds the single render loop. It stays null until the first applyFilter, and applyFilter
    // starts a loop only while it is null. close and forceClose cancel it.
    internal var filterJob: Job? = null
    // CONFLATED means each send replaces any preset not yet received, so quick slider moves
    // collapse to the newest one, and trySend never suspends.
    private val completionChannel = Channel<Preset>(Channel.CONFLATED)
    private val presetManager: PresetManager = presetManagerFactory.createRetoucher()
    // A mutable copy taken once at construction. Every preview is rendered from it, and closing
    // shows it again to restore the layer. The !! throws if the layer has no bitmap.
    private var layerBitmap: Bitmap = layer.bitmap?.copy(Bitmap.Config.ARGB_8888, true)!!
    // Starts as the untouched copy and is replaced by each render result. applyFeature goes on
    // only while it is non-null.
    internal var processedBitmap: Bitmap? = layerBitmap
    internal lateinit var view: V
    // Mask that getFilter attaches to the filter. It is set through setMask or by the drawing tool
    // in onDrawingToolApply.
    private var mask: Bitmap? = null
    protected var drawingMask: Bitmap? = null

    internal var canvasState: CanvasState? = null

    fun setMask(mask: Bitmap?) {
        this.mask = mask
    }

    // Cancels rendering first, then waits for the panel's hide to finish. Only after that does it
    // restore the canvas state saved in open and show the original copy in place of any preview.
    override fun close(callback: () -> Unit) {
        filterJob?.cancel()

        view.hide {
            canvasState?.let { editorView.hide(it) }
            editorView.show(editorLayer.id, layerBitmap)
            editorView.hideLayerList()
            editorView.hideToolbar()

            callback()
        }
    }

    // Matches close except that the toolbar is reset instead of hidden.
    override fun forceClose(callback: () -> Unit) {
        filterJob?.cancel()

        view.hide {
            canvasState?.let { editorView.hide(it) }
            editorView.show(editorLayer.id, layerBitmap)
            editorView.hideLayerList()
            editorView.resetToolbar()

            callback()
        }
    }

    // The view is assigned before anything else, since show and every later callback go through
    // it.
    override fun open(callback: () -> Unit) {
        view = getView()
        // Keeps the canvas state so that closing the tool can restore it
        editorView.requestCanvasState({ _, visible -> !visible }) { state ->
            canvasState = state
        }
        view.show(callback)
    }

    // Runs only through doIfSubscribed. After closing the editor view it applies only when both a
    // processed bitmap and a non-null filter exist.
    override fun applyFeature(callback: (String, FeatureResult) -> Unit) {
        doIfSubscribed(subscriptionsManager) {
            editorView.close()
            if (processedBitmap != null) {
                val filter = getFilter()
                if (filter != null) {
                    // The result is the processed preview with the filter's operation, for the layer
                    // to render it again.
                    ApplyFilterCoroutine(ApplyFeatureAction(this, callback), filter).invokeSuspend(this)
                }
            }
        }
    }

    // A FilterToolModel gives one filter built with the mask and source. A FilterGroupToolModel
    // gives a FilterGroup in which each param model adds ImageFilter.Empty and then its own
    // filter, so three param models give six entries. Any other model gives null.
    open fun getFilter(
        source: Bitmap? = layerBitmap
    ): ImageFilter? {
        return when (state) {
            is FilterToolModel -> {
                FilterFactory.createFilter(
                    state as FilterToolModel,
                    mask,
                    source
                )
            }
            is FilterGroupToolModel -> {
                val filterGroupToolModel = state as FilterGroupToolModel
                val filters = mutableListOf<ImageFilter>()
                filterGroupToolModel.params.forEach {
                    filters += ImageFilter.Empty
                    filters += FilterFactory.createFilter(it)
                }
                ImageFilter.FilterGroup(
                    filters.toList(),
                    source,
                    mask
                )
            }
            else -> null
        }
    }

    // Builds the same filters as getFilter but always passes a null mask, so the preview covers
    // the whole image whatever mask is set.
    private fun getFilterWithoutMask(source: Bitmap): ImageFilter? {
        return when (state) {
            is FilterToolModel -> {
                FilterFactory.createFilter(
                    state as FilterToolModel,
                    null,
                    source
                )
            }
            is FilterGroupToolModel -> {
                val filterGroupToolModel = state as FilterGroupToolModel
                val filters = mutableListOf<ImageFilter>()
                filterGroupToolModel.params.forEach {
                    filters += ImageFilter.Empty
                    filters += FilterFactory.createFilter(it)
                }
                ImageFilter.FilterGroup(
                    filters.toList(),
                    source,
                    null
                )
            }
            else -> null
        }
    }

    // Returns a new list in which only params whose name matches toolModelParams carry the new
    // progress; the rest are kept as they are. For example, params a and b with a match on b and
    // progress 30 give a unchanged and b set to 30. A match of any other param type stays
    // unchanged. The result is null when model or its params is null.
    private fun updateToolModelParam(
        model: FilterToolModel?,
        toolModelParams: FilterParam<*>,
        progress: Int
    ): MutableList<FilterParam<*>>? {
        return model?.params?.map { param ->
            when {
                param.name == toolModelParams.name -> {
                    when (param) {
                        is AdjustableFilterParam -> copyAdjustableFilterParamWithProgress(param, progress)
                        is IntFilterParam -> IntFilterParam(param.name, param.title, progress)
                        else -> param
                    }
                }
                else -> param
            }
        }?.toMutableList()
    }

    private fun copyAdjustableFilterParamWithProgress(
        param: AdjustableFilterParam,
        progress: Int
    ): AdjustableFilterParam {
        // Clamps progress into min..max, so min -100, max 100 and progress 150 store 100.
        // IntFilterParam above gets no such clamp.
        return AdjustableFilterParam(
            param.name,
            param.title,
            param.min,
            param.mid,
            param.max,
            progress.coerceIn(param.min..param.max),
            param.step,
            param.keyPoints,
            param.labels
        )
    }

    abstract fun getView(): V

    // A null filter is ignored. The first call starts a loop on Dispatchers.Default that runs
    // until filterJob is cancelled; later calls only enqueue a preset.
    fun applyFilter(filter: ImageFilter?) {
        if (filter == null) return

        if (filterJob == null) {
            filterJob = launch(Dispatchers.Default) {
                // The channel is conflated, so only the latest preset waiting is processed
                while (true) {
                    val preset = completionChannel.receive()
                    // Each render starts from layerBitmap, not the last result, so successive
                    // edits replace each other and do not stack.
                    processedBitmap = presetManager.process(layerBitmap, preset)
                    // The render ran on Dispatchers.Default, so the result is handed back to the
                    // main context before the view shows it.
                    launch(dispatchersProvider.mainContext) {
                        editorView.show(editorLayer.id, processedBitmap!!)
                    }
                }
            }
        }

        val preset = Preset(listOf(FilterOperation(filter)))
        completionChannel.trySend(preset)
    }

    open fun onBrushEraserClick() {
        // This launch names no dispatcher, so the render below runs on the scope's main context.
        launch {
            // Read-only copy of the original, used as the input to the unmasked render.
            val bitmapMask = layerBitmap.copy(Bitmap.Config.ARGB_8888, false)
            val preset = Preset(listOf(
                FilterOperation(getFilterWithoutMask(layerBitmap)!!)
            ))
            val processedBitmapMask = presetManager.process(bitmapMask, preset)
            launch(dispatchersProvider.mainContext) {
                view.setVisible(false)
                // The rendered preview is passed only while processedBitmap is non-null. The tool
                // reports back through onDrawingToolApply or onDrawingToolClose.
                editorView.showBrushEraserTool(
                    state,
                    if (processedBitmap == null) null else processedBitmapMask,
                    drawingMask,
                    layer.id,
                    false, this@FilterGroupFeature::onDrawingToolApply,
                    this@FilterGroupFeature::onDrawingToolClose
                )
            }
        }
    }

    // Takes the drawn mask and renders again, so the preview reflects the new mask at once.
    open fun onDrawingToolApply(toolModel: ToolModel, mask: Bitmap?) {
        editorView.showItem(toolModel)
        view.setVisible(true)
        this.mask = mask
        applyFilter(getFilter(layerBitmap))
    }

    // Restores the panel but leaves the mask and the preview as they were.
    open fun onDrawingToolClose(toolModel: ToolModel) {
        editorView.hideToolbar()
        editorView.showItem(toolModel)
        view.setVisible(true)
    }

    // For a group, only the param model named filterName is updated, and mapNotNull drops it if
    // its update returned null. For a single model, a null update becomes an empty list. The new
    // model is stored before the filter is built, because getFilter reads state.
    open fun onProgressSelected(progress: Int, filterName: String, filterParam: AdjustableFilterParam) {
        val newToolModel = when (val existingToolModel = state) {
            is FilterGroupToolModel -> {
                existingToolModel.copy(
                    params = (state as FilterGroupToolModel).params.mapNotNull { param ->
                        if (param.name == filterName) {
                            updateToolModelParam(param, filterParam, progress)?.let { newParams ->
                                param.copy(params = newParams)
                            }
                        } else {
                            param
                        }
                    }
                )
            }
            is FilterToolModel -> {
                val newParams = updateToolModelParam(existingToolModel, filterParam, progress)
                existingToolModel.copy(params = newParams ?: ArrayList())
            }
            else -> null
        }

        if (newToolModel == null) return

        applyState(newToolModel)
        applyFilter(getFilter(layerBitmap))
    }

    /** The panel model (ToolFeature's toolModel) under the names this class and its Java tools use. */
    open val state: ToolModel get() = toolModel

    // Writes ToolFeature's toolModel, which state reads back, so getFilter sees the model stored
    // here.
    open fun applyState(model: ToolModel) {
        toolModel = model
    }

    /** The apply step's hold on the feature and the presenter's result callback. */
    class ApplyFeatureAction(val feature: FilterGroupFeature<*>, val callback: (String, FeatureResult) -> Unit)
}
