/*
 * Runs an eyebrow editing tool over the current photo, keeping one BrowsCommand per face in
 * commands and selecting the one being edited with currentFace. Opening fetches the image, builds
 * a BrowsToolView around it, and runs a ScaleBitmapAction wrapping a ViewReadyAction once the
 * view's hide callback fires. The mode buttons pick which value the slider edits. addCommand
 * renders a preview through beautifyManager and, once an edit is finished, stores a full copy of
 * commands on the undo stack. Applying either returns an empty result when no edit was recorded or
 * passes the newest undo entry to applyFeatureResult; because view is lateinit, open must run
 * before the other calls.
 */
package app.editor.brows

import android.content.Context
import android.graphics.Bitmap
import android.view.View

import com.norrebex.gradient.photo.api.landmarks.domain.FaceLandmarks
import com.norrebex.gradient.photo.photoeditor.domain.AdjustableFilterParam
import com.norrebex.gradient.photo.photoeditor.domain.EditorLayer

import app.billing.commands.ResourceProvider as ResourceManager
import app.billing.commands.CommandTag as SubscriptionsManager
import app.beautify.BeautifyManager
import app.common.base.BrowsCommand
import app.common.base.BrowsMode
import app.common.base.EyesEdit as BrowsParams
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
import app.photo.pipeline.operation.ImageFetchOperation
import app.photo.pipeline.operation.execute
import app.editor.brows.ToolViewContract as IBrowsView

import java.util.Stack

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BrowsFeature(
        val context: Context,
        val editorView: EditorView,
        val imageFetchOperation: ImageFetchOperation,
        private val resourceManager: ResourceManager,
        router: EditorRouter,
        @JvmField val dispatchersProvider: DispatchersProvider,
        val beautifyManager: BeautifyManager,
        val featureObserver: FeatureObserver?,
        val editorLayer: EditorLayer,
        val toolTipsManager: ToolTipsManager,
        private val subscriptionsManager: SubscriptionsManager
) : ToolFeature(router, ToolType.BROWS), CoroutineScope {

    /**
     * Each read builds a new Job, so coroutines launched from this scope share no parent job;
     * stopping work relies on the stored currentJob and previewJob.
     */
    override val coroutineContext: CoroutineContext
        get() = dispatchersProvider.defaultContext + Job()

    lateinit var view: IBrowsView
    var originalBitmap: Bitmap? = null
    @JvmField var previewBitmap: Bitmap? = null

    val landmarks: MutableList<List<FaceLandmarks>> = mutableListOf()
    @JvmField var resizeInProgress = false

    private var currentJob: Job? = null
    private var previewJob: Job? = null

    /**
     * Each entry pairs a deep copy of every face's command with the face index selected when it
     * was recorded.
     */
    @JvmField val undoCommands: Stack<Pair<MutableList<BrowsCommand>, Int>> = Stack()
    @JvmField val redoCommands: Stack<Pair<MutableList<BrowsCommand>, Int>> = Stack()

    var resizeCoeff = 1f
    var faces: List<BrowsParams>? = null
    @JvmField var commands = mutableListOf<BrowsCommand>()
    @JvmField val defaultCommands = mutableListOf<BrowsCommand>()
    /**
     * Index into commands, so it must stay below commands.size whenever a button handler or
     * addCommand runs.
     */
    @JvmField var currentFace = 0


    /**
     * Chooses which command value the slider shows and which mode addCommand writes into the
     * current face's command.
     */
    @JvmField var mode = BrowsMode.THICK
    var selectedLandmarks: List<FaceLandmarks>? = null

    /** faces and currentFace under the names the redo step reads. */
    internal val landmarksResize get() = faces
    internal var currentFaceIndex
        get() = currentFace
        set(value) { currentFace = value }

    private var isApplyingInProgress: Boolean = false
    override var toolModel: ToolModel

    /**
     * Five slider parameters, each ranging from -50 to 50 and starting at 0.
     */
    init {
        toolModel = FilterToolModel(
                type = tool,
                title = resourceManager.getString(R.string.label_beauty_tool_brows),
                icon = R.drawable.ic_brows
        ).withParams(
                AdjustableFilterParam(
                        leftBoundaryValue = -50,
                        defaultValue = 0,
                        rightBoundaryValue = 50,
                        currentValue = 0
                ),
                AdjustableFilterParam(
                        leftBoundaryValue = -50,
                        defaultValue = 0,
                        rightBoundaryValue = 50,
                        currentValue = 0
                ),
                AdjustableFilterParam(
                        leftBoundaryValue = -50,
                        defaultValue = 0,
                        rightBoundaryValue = 50,
                        currentValue = 0
                ),
                AdjustableFilterParam(
                        leftBoundaryValue = -50,
                        defaultValue = 0,
                        rightBoundaryValue = 50,
                        currentValue = 0
                ),
                AdjustableFilterParam(
                        leftBoundaryValue = -50,
                        defaultValue = 0,
                        rightBoundaryValue = 50,
                        currentValue = 0
                )
        )
    }

    override fun open(callback: () -> Unit) {
        editorView.clearSelection()

        // Runs on the main context so the view can be built there, while the image fetch is moved
        // to the default context.
        currentJob = launch(dispatchersProvider.mainContext) {
            originalBitmap = withContext(dispatchersProvider.defaultContext) {
                imageFetchOperation.execute()
            }
            view = BrowsToolView(this@BrowsFeature, context, toolModel, editorView, originalBitmap!!)
            // Waits until the tool view is shown, then runs the action handed back by it
            val onShown = suspendCoroutine<() -> Unit> { continuation ->
                view.hide {
                    // The action is only wrapped here and not run; it is invoked at the next step,
                    // on the main context, after the coroutine resumes.
                    continuation.resume({ ScaleBitmapAction(ViewReadyAction(this@BrowsFeature, this@BrowsFeature, callback)).invoke() })
                }
            }
            onShown()
        }
    }

    override fun photoPicked(bitmap: Bitmap) {

    }

    override fun close(callback: () -> Unit) {
        editorView.hideToolbar()
        // The preview job is cancelled first so a pending render cannot reach the view after the
        // tool has closed.
        previewJob?.cancel()
        beautifyManager.release()
        view.show {}
        (view as BrowsToolView).updateUndoRedo(0, 0)
        undoCommands.clear()
        redoCommands.clear()

        callback()
    }

    override fun applyFeature(callback: (String, FeatureResult) -> Unit) {
        doIfSubscribed(subscriptionsManager) {
            // The flag is set before any work starts, so a second call made while it is true does
            // nothing.
            if (!isApplyingInProgress) {
                isApplyingInProgress = true
                val browsSlider = (view as BrowsToolView).getView().findViewById<View>(R.id.browsSlider)
                // Clearing the listener means slider movement no longer reaches the feature while
                // the result is produced.
                browsSlider.findViewById<SimpleSliderView>(R.id.multiSlider).setOnProgressChangeListener(null)
                editorView.clearSelection()
                editorView.hideToolbar()
                // With no recorded edit, the tool closes and reports EmptyResult for this layer
                // without running applyFeatureResult.
                if (undoCommands.isEmpty()) {
                    close()
                    beautifyManager.release()
                    editorView.refresh()
                    callback(editorLayer.id, FeatureResult.EmptyResult)
                } else {
                    // The newest entry holds the final state of every face, so it is the only one
                    // passed on.
                    val lastCommand = undoCommands.pop()
                    editorView.clearSelection()
                    currentJob = launch {
                        applyFeatureResult(this, callback, lastCommand)
                    }
                }
            }
        }
    }

    override fun forceClose(callback: () -> Unit) {
        // The job in currentJob and the running preview job are cancelled.
        currentJob?.cancel()
        previewJob?.cancel()
        callback()
    }

    /**
     * The entry is a deep copy, so later edits to commands leave history unchanged. Clearing redo
     * drops the undone branch; for example, after two finished edits, undo holds 2 entries and
     * redo holds 0.
     */
    private fun addCommand(mode: BrowsMode) {
        commands[currentFace].mode = mode

        undoCommands.add(Pair(
                commands.map { it.copy() }.toMutableList(),
                currentFace
        ))
        redoCommands.clear()
        (view as BrowsToolView).updateUndoRedo(undoCommands.size, redoCommands.size)
    }

    //inner funs

    //<GUI>
    fun onLiftBtnClick() {
        // The slider shows the stored value minus 50, so a stored lift of 70 appears as 20.
        mode = BrowsMode.LIFT
        (view as BrowsToolView).updateSlider(commands[currentFace].lift - 50)
    }

    fun onRaiseBtnClick() {
        mode = BrowsMode.RAISE
        (view as BrowsToolView).updateSlider(commands[currentFace].raise - 50)
    }

    fun onShapeBtnClick() {
        mode = BrowsMode.SHAPE
        (view as BrowsToolView).updateSlider(commands[currentFace].shape - 50)
    }

    fun onThickBtnClick() {
        mode = BrowsMode.THICK
        (view as BrowsToolView).updateSlider(commands[currentFace].thick - 50)
    }

    fun onTiltBtnClick() {
        mode = BrowsMode.TILT
        (view as BrowsToolView).updateSlider(commands[currentFace].tilt - 50)
    }

    /**
     * When isDone is false, only a preview is drawn and no history entry is added.
     */
    fun addCommand(isDone: Boolean, callback: () -> Unit) {
        if (isDone) {
            addCommand(mode)
        }
        // The copy is taken on the calling thread, so the background render works on a stable
        // state even if commands changes meanwhile.
        val snapshot = commands.map { it.copy() }.toMutableList()
        // Cancelling the earlier preview job stops it before it posts to the main context.
        previewJob?.cancel()
        previewJob = launch {
            // When faces is null, nothing is rendered and callback is never called.
            faces?.let {
                val bitmap = beautifyManager.applyBrowsParams(it, snapshot)
                // The bitmap is shown and callback is run on the main context, after the render
                // finishes off it.
                launch(dispatchersProvider.mainContext) {
                    (view as BrowsToolView).showOriginalImage(bitmap)
                    callback()
                }
            }
        }
    }
    //</GUI>

    /** The tool's panel, as its Java steps read it. */
    companion object {
        @JvmStatic fun getView(feature: BrowsFeature): IBrowsView = feature.view
    }
}
