package app.editor.adjust

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import app.beautify.BeautifyManager
import app.billing.commands.ResourceProvider
import app.billing.commands.CommandTag as SubscriptionsManager
import app.common.base.FaceLandmarks2
import app.common.base.NoseCommand
import app.common.base.NoseMode
import app.core.services.FeatureMarker as BaseDispatchersProvider
import app.editor.tools.EditorMarker as FeatureObserver
import app.editor.feature.base.BaseToolPresenter
import app.editor.feature.base.FeatureResult
import app.editor.model.EditorModule
import app.editor.model.FilterToolModel
import app.editor.model.ToolModel
import app.editor.model.ToolTipsManager
import app.editor.model.ToolType
import app.photo.pipeline.operation.BitmapOperation2
import app.photo.pipeline.operation.ImageFetchOperation
import app.photo.pipeline.operation.execute
import app.res.string.DrawableRes
import app.res.string.StringIds
import app.res.string.ViewIds
import com.norrebex.gradient.photo.api.landmarks.domain.FaceLandmarks
import com.norrebex.gradient.photo.editor.view.SimpleSliderView
import com.norrebex.gradient.photo.photoeditor.domain.AdjustableFilterParam
import com.norrebex.gradient.photo.photoeditor.domain.EditorLayer
import com.norrebex.gradient.photo.photoeditor.domain.Layer
import editor.view.EditorView
import java.util.Stack
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NoseToolFeature(
        val context: Context,
        val editorView: EditorView,
        layer: Layer,
        val editorLayer: EditorLayer,
        val imageFetchOperation: ImageFetchOperation,
        private val resourceManager: ResourceProvider,
        router: EditorModule,
        val dispatchersProvider: BaseDispatchersProvider,
        val beautifyManager: BeautifyManager,
        private val subscriptionsManager: SubscriptionsManager,
        private val featureObserver: FeatureObserver?,
        private val toolTipsManager: ToolTipsManager
): BaseToolPresenter(router, ToolType.NOSE_RESIZE), CoroutineScope {

    /**
     * Each read builds a new Job, so launches from this scope share no parent; stopping work
     * relies on cancelling the stored job and previewJob handles.
     */
    override val coroutineContext: CoroutineContext
        get() = dispatchersProvider.backgroundContext + Job()

    lateinit var view: NoseFeatureView

    private var job: Job? = null

    private var previewJob: Job? = null

    private var landmarks: List<FaceLandmarks>? = null
    private var applyInProgress = false
    /**
     * Null until open's background fetch finishes, and later read with !! by the view and by
     * applyFeature.
     */
    var processedBitmap: Bitmap? = null

    var paramsList: List<FaceLandmarks2>? = null
    /**
     * Index into commands of the face being edited; it is also saved with each undo snapshot.
     */
    @JvmField var faceIndex = 0

    @JvmField var resizeInProgress = false
    /**
     * Each entry pairs a deep copy of every face's commands with the face index selected when it
     * was committed.
     */
    @JvmField val undoStack = Stack<Pair<List<NoseCommand>, Int>>()
    @JvmField val redoStack = Stack<Pair<List<NoseCommand>, Int>>()

    /**
     * One command per face; the mode handlers read commands[faceIndex], so the list must hold that
     * index before any mode is chosen.
     */
    @JvmField var commands : MutableList<NoseCommand> = mutableListOf()
    @JvmField val defaultCommands : MutableList<NoseCommand> = mutableListOf()
    val landmarksHistory = mutableListOf<List<FaceLandmarks>>()
    @JvmField var mode = NoseMode.SIZE
    var resizeCoeff = 1f

    override fun photoPicked(bitmap: Bitmap) = Unit

    /**
     * The slider spans -50 to 50 with 0 as default, the range the mode handlers shift stored
     * command values into.
     */
    var toolModel: ToolModel = FilterToolModel(
            ToolType.NOSE_RESIZE,
            resourceManager.getString(StringIds.label_beauty_tool_nose_resize),
            icon = DrawableRes.ic_face_nose_24
    ).withParam(
            AdjustableFilterParam(min = -50, max = 50, default = 0)
    )


    /**
     * Both histories are emptied and the counts shown as zero, so a reopened panel starts without
     * history.
     */
    override fun close(callback: () -> Unit) {
        editorView.showEmptyState()
        beautifyManager.release()
        undoStack.clear()
        redoStack.clear()
        view.show()
        view.updateUndoRedo(0, 0)
        callback()
    }

    override fun applyFeature(callback: (layerId: String, result: FeatureResult) -> Unit) {
        doIfSubscribed(subscriptionsManager) {
            // The flag is set here, so repeated taps start only one apply.
            if (!applyInProgress) {
                applyInProgress = true
                val slider = view.getView().findViewById<View>(ViewIds.noseSlider).findViewById<SimpleSliderView>(ViewIds.multiSlider)
                // Detaching the listener stops slider moves from committing commands while the
                // apply runs.
                slider.setOnProgressChangeListener(null)
                editorView.hideLayerList()
                editorView.showEmptyState()
                // An empty undo stack means no command was committed, so the fetched picture is
                // returned as both preview and operation without rendering again.
                if (undoStack.isEmpty()) {
                    close()
                    beautifyManager.release()
                    editorView.refresh()
                    callback(editorLayer.id, FeatureResult.OperationResult(
                            preview = processedBitmap!!,
                            imageFetchOperation = imageFetchOperation,
                            operation = BitmapOperation2(processedBitmap)
                    ))
                } else {
                    // Only the latest snapshot is applied, on the full-size picture.
                    val buffer = undoStack.pop()
                    editorView.hideLayerList()
                    // Kept in job so forceClose can cancel the full-size render.
                    job = launch {
                        ApplyFeatureCoroutine(ApplyCallback(this@NoseToolFeature, callback), buffer)(this)
                    }
                }
            }
        }
    }

    override fun apply(callback: () -> Unit) = forceClose(callback)

    override fun forceClose(callback: () -> Unit) {
        // Cancels open or apply work only; a preview render held in previewJob keeps running.
        job?.cancel()
        callback()
    }

    override fun open(callback: () -> Unit) {
        editorView.hideLayerList()
        job = launch {
            processedBitmap = imageFetchOperation.execute()
            launch(dispatchersProvider.mainContext) {
                view = NoseFeatureView(this@NoseToolFeature, context, toolModel, editorView, processedBitmap!!)
                // Waits for the view to be laid out and then runs the action it resumes with
                val onLaidOut = suspendCoroutine<() -> Unit> { continuation ->
                    LoadPreviewAction(ResumeAction(this, this@NoseToolFeature) {
                        continuation.resume { callback() }
                    }).invoke()
                }
                // callback runs only after ResumeAction resumes the continuation; until then this
                // main-context coroutine stays suspended.
                onLaidOut()
            }
        }
    }

    fun onNoseNarrowlyClick() {
        mode = NoseMode.NARROWLY
        // Stored values sit 50 above the slider scale: a narrowly value of 70 shows as 20, and a
        // stored 50 shows as the slider's default 0.
        view.updateSlider(commands[faceIndex].narrowly - 50)
    }

    fun onNoseRaiseClick() {
        mode = NoseMode.RAISE
        view.updateSlider(commands[faceIndex].raise - 50)
    }

    fun onNoseSizeClick() {
        mode = NoseMode.SIZE
        view.updateSlider(commands[faceIndex].size - 50)
    }

    fun onNoseTipClick() {
        mode = NoseMode.TIP
        view.updateSlider(commands[faceIndex].tip - 50)
    }

    fun onNoseWidthClick() {
        mode = NoseMode.WIDTH
        view.updateSlider(commands[faceIndex].width - 50)
    }

    fun commitCommand(commit: Boolean, callback: () -> Unit) {
        if (commit) {
            commands[faceIndex].mode = mode
            // Each command is copied so later slider edits to commands do not change the saved
            // snapshot.
            undoStack.add(Pair(commands.map {it.copy()}.toMutableList(), faceIndex))
            // A new commit makes the redo history stale, so it is dropped.
            redoStack.clear()
            view.updateUndoRedo(undoStack.size, redoStack.size)
        }
        // Only the newest preview render survives; an earlier one still running is cancelled.
        previewJob?.cancel()
        // The background render sees this copy, even if commands change meanwhile.
        val snapshot = commands.map { it.copy() }.toMutableList()
        previewJob = launch{
            // With no paramsList yet, nothing renders and callback is never called.
            paramsList?.let {
                val resultBitmap = beautifyManager.applyNoseParams(it, snapshot)
                launch(dispatchersProvider.mainContext) {
                    view.setOriginalImage(resultBitmap)
                    callback()
                }
            }
        }
    }

    override fun getState(): ToolModel = toolModel

    override fun applyState(toolModel: ToolModel) {
        this.toolModel = toolModel
    }

    // The names FaceLoadCoroutine gives the feature's parts.
    val params get() = commands
    val initialParams get() = defaultCommands
    /**
     * Setting processedLandmarks replaces paramsList, which commitCommand needs before any preview
     * renders.
     */
    var processedLandmarks
        get() = paramsList
        set(value) { paramsList = value }
    var selectedFace
        get() = faceIndex
        set(value) { faceIndex = value }
    val sourceBitmap get() = processedBitmap
    var scale
        get() = resizeCoeff
        set(value) { resizeCoeff = value }
    val tooltips get() = toolTipsManager
    val listener get() = featureObserver
    val landmarksDetector get() = beautifyManager
    val dispatchers get() = dispatchersProvider

    // The names the panel's icons call the modes by.
    fun showSizeTool() = onNoseSizeClick()
    /**
     * Each alias switches to the mode of the handler it calls: hideTool to WIDTH, applyTool to
     * NARROWLY, cancelTool to RAISE, resetTool to TIP.
     */
    fun hideTool() = onNoseWidthClick()
    fun applyTool() = onNoseNarrowlyClick()
    fun cancelTool() = onNoseRaiseClick()
    fun resetTool() = onNoseTipClick()

    companion object {
        /** The panel, as the Java actions and the undo, redo and apply steps reach it. */
        @JvmStatic
        fun getPreviewSlider(feature: NoseToolFeature) = feature.view

        // Unlike getPreviewSlider this is not marked @JvmStatic, so Java callers reach it through
        // Companion.
        fun getView(feature: NoseToolFeature) = feature.view

        // This is the only writer of the private landmarks field.
        fun setLandmarks(feature: NoseToolFeature, landmarks: List<FaceLandmarks>?) {
            feature.landmarks = landmarks
        }
    }
}

/** The dispatcher the feature's work runs on. */
val BaseDispatchersProvider.backgroundContext get() = defaultContext

/** FaceLoadCoroutine's name for it. */
val BaseDispatchersProvider.background get() = backgroundContext
