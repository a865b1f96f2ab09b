package app.editor.brows

import android.content.Context
import android.graphics.Bitmap
import android.view.View

import com.norrebex.gradient.photo.api.landmarks.domain.FaceLandmarks
import com.norrebex.gradient.photo.photoeditor.domain.AdjustableFilterParam
import com.norrebex.gradient.photo.photoeditor.domain.EditorLayer

import com.norrebex.gradient.photo.android.core.model.ResourceManager
import com.norrebex.gradient.photo.android.core.model.SubscriptionsManager
import app.beautify.BeautifyManager
import app.common.base.BrowsCommand
import app.common.base.BrowsMode
import com.norrebex.gradient.photo.beautify.model.BrowsParams
import com.norrebex.gradient.photo.core.model.DispatchersProvider
import com.norrebex.gradient.photo.editor.R
import com.norrebex.gradient.photo.editor.feature.FeatureObserver
import app.editor.feature.base.FeatureResult
import com.norrebex.gradient.photo.editor.feature.base.ToolFeature
import com.norrebex.gradient.photo.editor.model.EditorRouter
import app.editor.model.FilterToolModel
import app.editor.model.ToolModel
import app.editor.model.ToolTipsManager
import app.editor.model.ToolType
import editor.view.EditorView
import com.norrebex.gradient.photo.editor.view.SimpleSliderView
import app.photo.pipeline.operation.ImageFetchOperation

import java.util.Stack

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BrowsFeature(
        private val context: Context,
        private val editorView: EditorView,
        private val imageFetchOperation: ImageFetchOperation,
        private val resourceManager: ResourceManager,
        router: EditorRouter,
        private val dispatchersProvider: DispatchersProvider,
        private val beautifyManager: BeautifyManager,
        private val featureObserver: FeatureObserver?,
        private val editorLayer: EditorLayer,
        private val toolTipsManager: ToolTipsManager,
        private val subscriptionsManager: SubscriptionsManager
) : ToolFeature(router, ToolType.BROWS), CoroutineScope {

    /**
     * Each read builds a new Job, so coroutines launched here share no parent. Cancelling one
     * never stops the others, which is why the running job is kept in currentJob.
     */
    override val coroutineContext: CoroutineContext
        get() = dispatchersProvider.defaultContext + Job()

    private lateinit var view: IBrowsView
    private var originalBitmap: Bitmap? = null
    private var previewBitmap: Bitmap? = null

    private val facesLandmarks: MutableList<List<FaceLandmarks>> = mutableListOf()
    private var isResizeInProgress = false

    private var currentJob: Job? = null

    private val commands: Stack<Pair<MutableList<BrowsCommand>, Int>> = Stack()
    private val redoCommands: Stack<Pair<MutableList<BrowsCommand>, Int>> = Stack()

    private var resizeCoeff = 1f
    private var params: List<BrowsParams>? = null
    private var curCommand = mutableListOf<BrowsCommand>()
    private val defaultCommand = mutableListOf<BrowsCommand>()
    private var currentFace = 0


    private var mode = BrowsMode.THICK
    private var landmarks: List<FaceLandmarks>? = null

    private var isApplyingInProgress: Boolean = false
    override var toolModel: ToolModel

    init {
        // Five slider ranges, each from -50 to 50, starting at 0.
        toolModel = FilterToolModel(
                id = toolType,
                caption = resourceManager.getString(R.string.label_beauty_tool_brows),
                iconId = R.drawable.ic_brows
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

        // The image is fetched on the default context. The view is built and shown on the main
        // context.
        currentJob = launch(dispatchersProvider.mainContext) {
            originalBitmap = withContext(dispatchersProvider.defaultContext) {
                imageFetchOperation.execute()
            }
            // Throws if the fetch returned null.
            view = BrowsToolView(this@BrowsFeature, context, toolModel, editorView, originalBitmap!!)
            // Waits until the tool view is shown, then runs the action handed back by it
            val onShown = suspendCoroutine<() -> Unit> { continuation ->
                view.show {
                    continuation.resume({ callback() })
                }
            }
            // Runs the caller's callback on the main context only after the view reports that it
            // is shown.
            onShown()
        }
    }

    override fun photoPicked(bitmap: Bitmap) {

    }

    /**
     * Needs view to be set by open first. Otherwise the lateinit access throws.
     */
    override fun close(callback: () -> Unit) {
        editorView.hideToolbar()
        beautifyManager.release()
        view.hide()
        (view as BrowsToolView).updateUndoRedo(0, 0)
        commands.clear()
        redoCommands.clear()

        callback()
    }

    override fun applyFeature(callback: (String, FeatureResult) -> Unit) {
        doIfSubscribed(subscriptionsManager) {
            // Stops repeated apply taps from popping more than one snapshot or starting a second
            // build.
            if (!isApplyingInProgress) {
                isApplyingInProgress = true
                val browsSlider = (view as BrowsToolView).rootView.findViewById<View>(R.id.browsSlider)
                // Removing the listener stops slider moves during apply from calling resize and
                // pushing new commands.
                browsSlider.findViewById<SimpleSliderView>(R.id.multiSlider).setOnProgressChangeListener(null)
                editorView.clearSelection()
                editorView.hideToolbar()
                if (commands.isEmpty()) {
                    close()
                    beautifyManager.release()
                    editorView.refresh()
                    callback(editorLayer.id, FeatureResult.EmptyResult)
                } else {
                    // Only the newest snapshot is used, because it already holds every face's full
                    // settings.
                    val lastCommand = commands.pop()
                    editorView.clearSelection()
                    currentJob = launch {
                        // If params is null, previewBitmap becomes null and the callback still
                        // runs.
                        previewBitmap = params?.let { beautifyManager.buildBrowMasks(it, lastCommand.first) }
                        withContext(dispatchersProvider.mainContext) {
                            beautifyManager.release()
                            editorView.refresh()
                            callback(editorLayer.id, FeatureResult.EmptyResult)
                        }
                    }
                }
            }
        }
    }

    override fun forceClose(callback: () -> Unit) {
        // Only the job in currentJob is cancelled. Jobs launched by resize are not tracked.
        currentJob?.cancel()
        callback()
    }

    private fun addCommand(mode: BrowsMode) {
        // Requires currentFace to be a valid index into curCommand. The chosen mode is stored on
        // that face's command before the snapshot is taken.
        curCommand[currentFace].mode = mode

        // Each command is copied, so later slider edits to curCommand never change a snapshot
        // already in history. The face index is stored with the snapshot.
        commands.add(Pair(
                curCommand.map { it.copy() }.toMutableList(),
                currentFace
        ))
        // A new edit discards the redo branch, as in any linear undo history.
        redoCommands.clear()
        (view as BrowsToolView).updateUndoRedo(commands.size, redoCommands.size)
    }

    //inner funs

    //<GUI>
    fun onLiftBtnClick() {
        mode = BrowsMode.LIFT
        (view as BrowsToolView).updateSlider(curCommand[currentFace].lift - 50)
    }

    fun onRaiseBtnClick() {
        mode = BrowsMode.RAISE
        (view as BrowsToolView).updateSlider(curCommand[currentFace].raise - 50)
    }

    fun onShapeBtnClick() {
        mode = BrowsMode.SHAPE
        (view as BrowsToolView).updateSlider(curCommand[currentFace].shape - 50)
    }

    fun onThickBtnClick() {
        mode = BrowsMode.THICK
        (view as BrowsToolView).updateSlider(curCommand[currentFace].thick - 50)
    }

    fun onTiltBtnClick() {
        mode = BrowsMode.TILT
        (view as BrowsToolView).updateSlider(curCommand[currentFace].tilt - 50)
    }

    fun resize(isDone: Boolean, callback: () -> Unit) {
        // Only a finished gesture is recorded in history. Intermediate moves only refresh the
        // preview.
        if (isDone) {
            addCommand(mode)
        }
        launch {
            // When params is null, no preview is built and callback is never called.
            params?.let {
                val bitmap = beautifyManager.buildBrowMasks(it, curCommand)
                // The masks are built off the main thread. The preview is set and the callback run
                // on the main context.
                launch(dispatchersProvider.mainContext) {
                    (view as BrowsToolView).setPreview(bitmap)
                    callback()
                }
            }
        }
    }
    //</GUI>
}
