/*
 * A presenter for an eye-contrast tool. open() fetches the photo, builds BelleVanToolView on the
 * main context, then waits for view.hide before running the PreviewRequestAction it returns.
 * Contrast edits are kept as stacks of command lists, each paired with an Int. applyFeature() pops
 * the top entry and launches restoreCommand(), which builds eye masks from the scaled landmarks,
 * applies the contrast, and reports the bitmap through the callback. view is set only inside
 * open(), so close() and applyFeature() must not run before it.
 */
package app.bellevan

import android.content.Context
import android.graphics.Bitmap
import android.view.View

import com.norrebex.gradient.photo.api.landmarks.domain.FaceLandmarks
import com.norrebex.gradient.photo.editor.view.SimpleSliderView
import com.norrebex.gradient.photo.photoeditor.domain.AdjustableFilterParam
import com.norrebex.gradient.photo.photoeditor.domain.EditorLayer
import com.norrebex.gradient.photo.photoeditor.domain.Layer

import app.beautify.BeautifyManager
import app.common.base.ContrastCommand
import app.common.base.FaceRectSelection
import app.billing.commands.CommandTag
import app.billing.commands.ResourceProvider
import app.core.services.FeatureMarker
import app.editor.R
import app.editor.tools.EditorMarker
import app.editor.feature.base.BaseToolPresenter
import app.editor.model.EditorModule
import app.editor.model.FilterToolModel
import app.editor.model.ToolModel
import app.editor.model.ToolTipsManager
import app.editor.model.ToolType
import editor.view.EditorView
import app.photo.pipeline.operation.BitmapOperation2
import app.photo.pipeline.operation.execute
import app.photo.pipeline.operation.ImageFetchOperation

import java.util.ArrayList
import java.util.Stack

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.editor.feature.base.FeatureResult
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class BelleVanFeature(
    val context: Context,
    val editorView: EditorView,
    layer: Layer,
    private val editorLayer: EditorLayer,
    private val imageFetchOperation: ImageFetchOperation,
    private val resourceManager: ResourceProvider,
    router: EditorModule,
    @JvmField val dispatchersProvider: FeatureMarker,
    val beautifyManager: BeautifyManager,
    private val subscriptionsManager: CommandTag,
    val featureObserver: EditorMarker?,
    val toolTipsManager: ToolTipsManager
) : BaseToolPresenter(router, ToolType.EYES_CONTRAST), CoroutineScope {

    /**
     * lateinit: reading it before open() has finished building the tool view throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: BelleVanViewContract
    private var toolModel: ToolModel
    var processedBitmap: Bitmap? = null
    var faceRects: List<FaceRectSelection>? = null
    @JvmField var faceIndex: Int = 0
    /**
     * Each entry is a list of contrast commands paired with an Int. applyFeature applies only the
     * top entry, which is the last one pushed.
     */
    @JvmField val commands: Stack<Pair<List<ContrastCommand>, Int>> = Stack()
    /**
     * close() clears this together with commands.
     */
    @JvmField val redoCommands: Stack<Pair<List<ContrastCommand>, Int>> = Stack()
    val facesLandmarks = ArrayList<List<FaceLandmarks>>()
    @JvmField var curCommand: MutableList<ContrastCommand> = ArrayList()
    private var isApplyingInProgress: Boolean = false
    @JvmField var isResizeInProgress: Boolean = false
    /**
     * restoreCommand passes this with facesLandmarks to resizeLandmarks before the eye masks are
     * built.
     */
    var resizeCoeff = 1f
    /**
     * Holds only the job launched by applyFeature, so forceClose can cancel the apply step but not
     * open's fetch.
     */
    private var currentJob: Job? = null
    @JvmField val defaultCommand: MutableList<ContrastCommand> = ArrayList()

    init {
        // The slider runs from 0 to 100 and starts at 0.
        toolModel = FilterToolModel(
            type = tool,
            title = resourceManager.getString(R.string.label_beauty_tool_eye_contrast),
            icon = R.drawable.ic_eye_contrast
        ).withParams(AdjustableFilterParam(min = 0, max = 100, default = 0))
    }

    /**
     * The getter adds a new SupervisorJob on every access, so each launch gets its own parent job.
     * That is why the apply job has to be kept in currentJob to be cancelled.
     */
    override val coroutineContext: CoroutineContext
        get() = dispatchersProvider.unconfinedContext + SupervisorJob()

    /**
     * Clears both undo stacks before showing the view and calling back. This needs view to be
     * initialised.
     */
    override fun close(callback: () -> Unit) {
        editorView.showEmptyState()
        beautifyManager.release()
        commands.clear()
        redoCommands.clear()
        view.show {}
        callback()
    }

    override fun apply(callback: () -> Unit) {

    }

    override fun applyFeature(callback: (String, app.editor.feature.base.FeatureResult) -> Unit) {
        // The body runs only through doIfSubscribed. The isApplyingInProgress flag makes repeat
        // calls do nothing while an apply is running.
        doIfSubscribed(subscriptionsManager) {
            if (!isApplyingInProgress) {
                isApplyingInProgress = true
                // The cast holds because open() always assigns an BelleVanToolView; the slider
                // sits inside the resizeSlider container.
                val resizeSlider = with(view as BelleVanToolView) {
                    this.getView().findViewById<View>(R.id.resizeSlider)
                        .findViewById<SimpleSliderView>(R.id.multiSlider)
                }
                // Detaching the listener keeps slider moves made during apply from starting more
                // work.
                resizeSlider.setOnProgressChangeListener(null)
                editorView.hideLayerList()
                editorView.showEmptyState()

                // With no command, the fetched photo is handed back unchanged. The !! throws if
                // open() never finished fetching it.
                if (commands.isEmpty()) {
                    close()
                    beautifyManager.release()
                    editorView.refresh()
                    return@doIfSubscribed callback(
                        editorLayer.id,
                        app.editor.feature.base.FeatureResult.OperationResult(
                            processedBitmap!!,
                            imageFetchOperation,
                            BitmapOperation2(processedBitmap!!)
                        )
                    )
                }
                // pop removes the entry, so it is no longer on the undo stack after apply.
                val command = commands.pop()
                currentJob = launch {
                    restoreCommand(command, callback)
                }
            }
        }
    }

    override fun open(callback: () -> Unit) {
        editorView.hideLayerList()
        launch {
            // The photo is fetched under the unconfined context from coroutineContext. The view is
            // built only after this returns.
            processedBitmap = imageFetchOperation.execute()

            // Building the view touches UI, so it switches to the main context.
            launch(dispatchersProvider.mainContext) {
                view = BelleVanToolView(
                    this@BelleVanFeature,
                    context,
                    toolModel,
                    editorView,
                    processedBitmap!!
                )
                // Wait until the view is shown, then run the action it hands back
                suspendCoroutine {
                    view.hide { it.resume(PreviewRequestAction(this@BelleVanFeature)) }
                }.invoke()
            }
        }
    }

    override fun getState()
            : ToolModel = toolModel

    override fun applyState(toolModel: ToolModel) {
        this.toolModel = toolModel
    }

    override fun forceClose(callback: () -> Unit) {
        // Only the apply job is cancelled. The command stacks and beautifyManager are left as they
        // are.
        currentJob?.cancel()
        callback()
    }

    /**
     * The apply step: the command's contrast on the full-size photo (the preview's landmarks scaled
     * by resizeCoeff), handed to the editor as one step once the panel is closed.
     */
    private suspend fun restoreCommand(command: Pair<List<ContrastCommand>, Int>, callback: (String, FeatureResult) -> Unit) {
        // Needs processedBitmap from open(), otherwise !! throws.
        val bitmap = processedBitmap!!
        val rects = beautifyManager.buildEyesMasks(bitmap, beautifyManager.resizeLandmarks(facesLandmarks, resizeCoeff))
        // maskBitmap is read after buildEyesMasks has run. The !! throws if it is still null.
        beautifyManager.setGuidedMask(beautifyManager.maskBitmap!!)
        // Only the command list is used here; the paired Int is ignored. A null result throws.
        val result = beautifyManager.contrastFace(rects, command.first)!!
        // Release and show run on the main context. The callback waits until show's completion
        // block runs, after the editor view is refreshed.
        withContext(dispatchersProvider.mainContext) {
            beautifyManager.release()
            view.show {
                editorView.refresh()
                callback(editorLayer.id, FeatureResult.OperationResult(result, imageFetchOperation, BitmapOperation2(result)))
            }
        }
    }
}
