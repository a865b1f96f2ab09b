/*
 * Runs a brow-contrast editing tool. open fetches the photo on the unconfined context, then builds
 * the panel on the main context; once view.hide calls back, it runs the caller's callback and then
 * an ApplyPreviewAction. Edits are kept as ContrastCommand lists in the commands stack, with a
 * redo stack beside it. applyFeature either hands back the unchanged photo when the stack is
 * empty, or pops the newest entry and renders it on the full-size bitmap. The photo, panel and
 * landmarks are shared state that open fills, so open must have finished before applyFeature reads
 * them.
 */
package app.feature.elvatra

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import app.billing.commands.ResourceProvider as ResourceManager
import app.billing.commands.CommandTag as SubscriptionsManager
import com.norrebex.gradient.photo.api.landmarks.domain.FaceLandmarks
import app.beautify.BeautifyManager
import app.common.base.FaceRectEdit as ElvaTraParams
import app.common.base.ContrastCommand
import app.core.services.FeatureMarker as DispatchersProvider
import app.editor.R
import app.editor.tools.EditorMarker as FeatureObserver
import app.editor.feature.base.FeatureResult
import app.editor.feature.base.ToolFeature
import app.editor.model.EditorModule as EditorRouter
import app.editor.model.FilterToolModel
import app.editor.model.ToolModel
import app.editor.model.ToolTipsManager
import app.editor.model.ToolType
import editor.view.EditorView
import com.norrebex.gradient.photo.editor.view.SimpleSliderView
import com.norrebex.gradient.photo.photoeditor.domain.AdjustableFilterParam
import com.norrebex.gradient.photo.photoeditor.domain.EditorLayer
import com.norrebex.gradient.photo.photoeditor.domain.Layer
import app.photo.pipeline.operation.BitmapOperation2
import app.photo.pipeline.operation.ImageFetchOperation
import app.photo.pipeline.operation.execute
import com.norrebex.gradient.photo.photoeditor.backend.PhotoEditorLib
import kotlinx.coroutines.withContext
import java.util.Stack
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class ElvaTraFeature(
    val context: Context,
    val editorView: EditorView,
    private val layer: Layer,
    private val editorLayer: EditorLayer,
    private val imageFetchOperation: ImageFetchOperation,
    private val resourceManager: ResourceManager,
    router: EditorRouter,
    @JvmField val dispatchersProvider: DispatchersProvider,
    val beautifyManager: BeautifyManager,
    private val subscriptionsManager: SubscriptionsManager,
    val featureObserver: FeatureObserver?,
    val toolTipsManager: ToolTipsManager
) : ToolFeature(router, ToolType.BROWS_CONTRAST),
    CoroutineScope {

    /**
     * Each read of this property creates a new Job, so coroutines launched here share no common
     * parent. forceClose cancels only the job kept in currentJob.
     */
    override val coroutineContext: CoroutineContext
        get() = dispatchersProvider.unconfinedContext + Job()

    lateinit var view: ElvaTraView

    /**
     * Set by the fetch in open. Every later read uses !!, so applyFeature and applyFeatureJob must
     * run after that fetch completes.
     */
    private var processedBitmap: Bitmap? = null
    var finalMask: Bitmap? = null

    private var currentJob: Job? = null

    /**
     * Face landmarks in preview coordinates. applyFeatureJob scales the whole list to the photo's
     * size before building the brow masks.
     */
    val landmarks: MutableList<List<FaceLandmarks>> = mutableListOf()

    /**
     * Set on the first accepted apply and checked before any work, so repeated apply taps start
     * only one apply.
     */
    private var isApplyingInProgress = false
    @JvmField var isResizeInProgress = false

    @JvmField val defaultCommand = mutableListOf<ContrastCommand>()
    @JvmField var curCommand: MutableList<ContrastCommand> = mutableListOf()

    /**
     * Entries are pushed outside this class. applyFeature pops only the top entry and passes its
     * list to contrast; the Int is not read here.
     */
    @JvmField val commands = Stack<Pair<MutableList<ContrastCommand>, Int>>()
    @JvmField val redoCommands = Stack<Pair<MutableList<ContrastCommand>, Int>>()

    var commandsHistory: List<ElvaTraParams>? = null

    @JvmField var currentFace = 0

    @JvmField val previewCoeff = 2f

    /**
     * The slider runs from 0 to 100 and starts at 0.
     */
    override var toolModel: ToolModel =
        FilterToolModel(
            type = ToolType.BROWS_CONTRAST,
            title = resourceManager.getString(R.string.label_beauty_tool_brows_contrast),
            icon = R.drawable.ic_brows_contrast
        ).withParams(AdjustableFilterParam(min = 0, default = 0, max = 100))

    override fun open(callback: () -> Unit) {
        editorView.hideLayerList()
        // Kept so forceClose can cancel the photo fetch or the panel setup while they are still
        // running.
        currentJob = launch {
            processedBitmap = imageFetchOperation.execute()

            // The panel is a view, so it is built on the main context after the fetch has set
            // processedBitmap.
            launch(dispatchersProvider.mainContext) {
                view = ElvaTraFeatureView(
                    this@ElvaTraFeature,
                    context,
                    toolModel,
                    editorView,
                    processedBitmap!!
                )
                // wait until the view is ready, then run the resulting action
                suspendCoroutine<() -> Unit> { continutaion ->
                    view.hide { continutaion.resume { callback(); ApplyPreviewAction(this@ElvaTraFeature).invoke() } }
                }.invoke()
            }
        }
    }

    override fun applyFeature(callback: (String, FeatureResult) -> Unit) {
        doIfSubscribed(subscriptionsManager) {
            if (!isApplyingInProgress) {
                isApplyingInProgress = true
                (view as ElvaTraFeatureView).getView().apply {
                    // Removing the slider listener stops further progress changes from reaching
                    // the feature while the result is being produced.
                    findViewById<View>(R.id.elvaTraSlider).findViewById<SimpleSliderView>(R.id.multiSlider)
                        .setOnProgressChangeListener(null)
                }
                editorView.hideLayerList()
                editorView.showEmptyState()

                // With no recorded edit, the fetched bitmap is returned as is, wrapped in a
                // BitmapOperation2, and no contrast is computed.
                if (commands.isEmpty()) {
                    close()
                    beautifyManager.release()
                    editorView.refresh()
                    val bitmap = processedBitmap!!
                    val operation = BitmapOperation2(bitmap)

                    callback.invoke(
                        editorLayer.id,
                        FeatureResult.OperationResult(
                            bitmap,
                            imageFetchOperation,
                            operation
                        )
                    )
                } else {
                    // Only the newest entry is applied; older entries below it stay on the stack.
                    val currentCommand = commands.pop()
                    currentJob = launch {
                        applyFeatureJob(currentCommand, callback)
                    }
                }
            }
        }
    }

    override fun close(callback: () -> Unit) {
        editorView.showEmptyState()
        beautifyManager.release()
        // Both stacks are emptied, so a reopened tool starts with no undo or redo history.
        commands.clear()
        redoCommands.clear()
        view.show {}
        callback.invoke()
    }

    override fun forceClose(callback: () -> Unit) {
        // The callback runs at once; it does not wait for the cancelled job to finish.
        currentJob?.cancel()
        callback.invoke()
    }

    override fun photoPicked(bitmap: Bitmap) {}

    /**
     * The apply step: the command's contrast on the full-size photo (the preview's landmarks scaled
     * up by previewCoeff's ratio), handed to the editor as one step once the panel is closed.
     */
    private suspend fun applyFeatureJob(command: Pair<MutableList<ContrastCommand>, Int>, callback: (String, FeatureResult) -> Unit) {
        val bitmap = processedBitmap!!
        val preview = (view as ElvaTraFeatureView).previewWidth
        // Landmarks are scaled by the photo width over the preview width; for example, a
        // 4000-pixel photo with a 1000-pixel preview gives a factor of 4.
        val rects = beautifyManager.buildBrowMasks(bitmap, beautifyManager.resizeLandmarks(landmarks, bitmap.width.toFloat() / preview))
        // Read only after buildBrowMasks has run; it must be non-null at this point, or the !!
        // throws.
        val mask = beautifyManager.maskBitmap!!
        beautifyManager.setGuidedMask(PhotoEditorLib.prepareMaskForBrows(bitmap, mask, mask.config))
        val result = beautifyManager.contrast(rects, command.first)!!
        // Releasing the manager and showing the panel happen on the main context. The editor is
        // refreshed and the result delivered only after view.show calls back.
        withContext(dispatchersProvider.mainContext) {
            beautifyManager.release()
            view.show {
                editorView.refresh()
                callback(editorLayer.id, FeatureResult.OperationResult(result, imageFetchOperation, BitmapOperation2(result)))
            }
        }
    }

    /** The tool's panel, as its Java steps read it. */
    companion object {
        /**
         * Static, so Java callers can reach the lateinit panel. Calling it before open has built
         * the panel throws.
         */
        @JvmStatic fun getView(feature: ElvaTraFeature): ElvaTraView = feature.view
    }
}
