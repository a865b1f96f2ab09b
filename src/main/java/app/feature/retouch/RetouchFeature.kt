/*
 * Runs the retouch tool inside the editor, with one strength slider. open() runs applySmoothing on
 * a copy of the layer bitmap off the main thread. It then switches to the main thread, keeps the
 * editor's filtered canvas state, hides the view and may show a slider tip. close() and
 * forceClose() call release(), then restore that canvas state and the original bitmap on the main
 * thread. applyFeature() runs ApplyFeatureCoroutine only inside doIfSubscribed. The view is
 * assigned in open(), so open() must run before close(), forceClose() or getView().
 */
package app.feature.retouch

import android.content.Context
import android.graphics.Bitmap
import app.beauty.SkinSmoothManager
import app.billing.commands.ResourceProvider as ResourceManager
import app.billing.commands.CommandTag as SubscriptionsManager
import app.core.services.FeatureMarker as DispatchersProvider
import app.editor.feature.base.FeatureResult
import app.editor.feature.base.ToolFeature
import app.editor.model.EditorRouter
import app.editor.model.FilterToolModel
import app.editor.model.ToolModel
import app.editor.model.ToolTipsManager
import app.editor.model.ToolType
import app.photo.canvas.state.CanvasState
import app.photo.pipeline.operation.ImageFetchOperation
import app.res.string.DrawableRes
import app.res.string.StringIds
import com.norrebex.gradient.photo.photoeditor.domain.AdjustableFilterParam
import com.norrebex.gradient.photo.photoeditor.domain.EditorLayer
import com.norrebex.gradient.photo.photoeditor.domain.FilterParam
import com.norrebex.gradient.photo.photoeditor.domain.Layer
import editor.view.EditorView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class RetouchFeature(
        private val context: Context,
        val editorView: EditorView,
        private val layer: Layer,
        val editorLayer: EditorLayer,
        val imageFetchOperation: ImageFetchOperation,
        private val resourceManager: ResourceManager,
        val skinSmoothManager: SkinSmoothManager,
        router: EditorRouter,
        private val subscriptionsManager: SubscriptionsManager,
        val dispatchersProvider: DispatchersProvider,
        private val toolTipsManager: ToolTipsManager) : ToolFeature(router, ToolType.RETOUCH), CoroutineScope {

    /**
     * Every read adds a new SupervisorJob to inTurn, so each top-level launch gets its own parent
     * job and one failure does not cancel another.
     */
    override val coroutineContext: CoroutineContext
        get() = inTurn + SupervisorJob()

    /** The feature's work runs one at a time, as started: each slider value renders after the one before. */
    private val inTurn = dispatchersProvider.defaultContext.limitedParallelism(1)

    /**
     * Assigned only in open(); reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var view: RetouchView

    /**
     * One adjustable parameter: range 0 to 100, starting value 50, with labeled stops at 0, 50 and
     * 100.
     */
    override var toolModel: ToolModel = FilterToolModel(
            tool,
            resourceManager.getString(StringIds.label_beauty_tool_retouch),
            icon = DrawableRes.ic_retouch
    ).withParams(
            *arrayOf<FilterParam<*>>(
                    AdjustableFilterParam(
                            progress = 0,
                            min = 0,
                            max = 100,
                            offset = 0,
                            value = 50,
                            steps = listOf(0, 50, 100),
                            labels = mapOf(
                                    0 to "weak",
                                    50 to "average",
                                    100 to "strong"
                            )
                    )
            )
    )

    /**
     * Captured once at construction. open() smooths a copy of it, and close() or forceClose() put
     * it back into editorLayer. The !! there throws if it is null.
     */
    private var originalPreviewBitmap: Bitmap? = layer.bitmap
    var currentProgress: Int = 0

    /**
     * Null until open()'s filterLayers callback fires; close() restores it only if it was set.
     */
    var canvasState: CanvasState? = null

    var processedBitmap: Bitmap? = null

    override fun open(callback: () -> Unit) {
        view = RetouchFeatureView(this, context, toolModel, editorView)

        launch {
            // The ARGB_8888 copy is immutable, and applySmoothing works on it, leaving
            // originalPreviewBitmap untouched for the restore.
            skinSmoothManager.applySmoothing(originalPreviewBitmap!!.copy(Bitmap.Config.ARGB_8888, false))

            // A child of the outer coroutine, started only after applySmoothing returns, so UI
            // work follows the smoothing.
            launch(dispatchersProvider.mainContext) {
                // The predicate keeps only layers whose visibility flag is false.
                editorView.filterLayers({ _, isVisible -> !isVisible }) {
                    canvasState = it
                }
                // The tip is looked up only in hide's completion block; a null tip is neither
                // shown nor recorded.
                view.hide {
                    val tip = toolTipsManager.getToolTipForBeautyEditor(ToolTipsManager.ToolTipType.SLIDER)
                    if (tip != null) {
                        view.showToolTip(tip)
                        toolTipsManager.showToolTip(tip)
                    }
                }
                // Called outside hide's completion block, so it does not wait for that block.
                callback()
            }
        }
    }

    /**
     * release() runs on inTurn first; the view and image are restored only inside show's
     * completion block.
     */
    override fun close(callback: () -> Unit) {
        launch {
            skinSmoothManager.release()
            launch(dispatchersProvider.mainContext) {
                view.show {
                    canvasState?.let { editorView.setCanvasState(it) }
                    editorView.setImage(editorLayer.id, originalPreviewBitmap!!)
                    editorView.showTutorial()
                    callback()
                }
            }
        }
    }

    /**
     * Same as close(), but also calls showRetry() before the callback.
     */
    override fun forceClose(callback: () -> Unit) {
        launch {
            skinSmoothManager.release()
            launch(dispatchersProvider.mainContext) {
                view.show {
                    canvasState?.let { editorView.setCanvasState(it) }
                    editorView.setImage(editorLayer.id, originalPreviewBitmap!!)
                    editorView.showTutorial()
                    editorView.showRetry()
                    callback()
                }
            }
        }
    }

    /**
     * Nothing runs unless doIfSubscribed invokes the block. The layer list is hidden on the
     * calling thread, and the apply coroutine then queues behind any pending work on inTurn.
     */
    override fun applyFeature(callback: (String, FeatureResult) -> Unit) {
        doIfSubscribed(subscriptionsManager) {
            editorView.hideLayerList()
            launch {
                ApplyFeatureCoroutine(this@RetouchFeature, callback)
            }
        }
    }

    /** The apply step's inputs: this feature and the editor's result callback. */
    class ApplyFeatureAction(val feature: RetouchFeature, val callback: (String, FeatureResult) -> Unit)

    /**
     * Throws if open() has not assigned view yet.
     */
    fun getView() = view
}
