package app.editor.adjust

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import app.beautify.BeautifyManager
import app.billing.commands.ResourceProvider
import app.billing.commands.SubscriptionsManager
import app.common.base.FaceLandmarks2
import app.common.base.NoseCommand
import app.common.base.NoseMode
import app.core.model.BaseDispatchersProvider
import app.editor.feature.FeatureObserver
import app.editor.feature.base.BaseToolPresenter
import app.editor.feature.base.FeatureResult
import app.editor.model.EditorModule
import app.editor.model.FilterToolModel
import app.editor.model.ToolModel
import app.editor.model.ToolTipsManager
import app.editor.model.ToolType
import app.photo.pipeline.operation.BitmapOperation2
import app.photo.pipeline.operation.ImageFetchOperation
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

internal class NoseToolFeature(
        private val context: Context,
        private val editorView: EditorView,
        layer: Layer,
        private val editorLayer: EditorLayer,
        private val imageFetchOperation: ImageFetchOperation,
        private val resourceManager: ResourceProvider,
        router: EditorModule,
        private val dispatchersProvider: BaseDispatchersProvider,
        private val beautifyManager: BeautifyManager,
        private val subscriptionsManager: SubscriptionsManager,
        private val featureObserver: FeatureObserver?,
        private val toolTipsManager: ToolTipsManager
): BaseToolPresenter(router, ToolType.NOSE_RESIZE), CoroutineScope {

    /**
     * Each access builds a new Job, so every launch here gets its own parent and cancelling one
     * never cancels another; only the coroutine kept in job can be cancelled by forceClose.
     */
    override val coroutineContext: CoroutineContext
        get() = dispatchersProvider.backgroundContext + Job()

    private lateinit var view: NoseFeatureView

    private var job: Job? = null

    private var landmarks: List<FaceLandmarks>? = null
    private var applyInProgress = false
    private var processedBitmap: Bitmap? = null

    private var paramsList: List<FaceLandmarks2>? = null
    private var faceIndex = 0

    private var resizeInProgress = false
    /**
     * Each entry is a snapshot of all nose commands plus the face index that was being edited when
     * it was committed.
     */
    private val undoStack = Stack<Pair<List<NoseCommand>, Int>>()
    private val redoStack = Stack<Pair<List<NoseCommand>, Int>>()

    private var commands : MutableList<NoseCommand> = mutableListOf()
    private val defaultCommands : MutableList<NoseCommand> = mutableListOf()
    private val landmarksHistory = mutableListOf<List<FaceLandmarks>>()
    private var mode = NoseMode.SIZE
    private var resizeCoeff = 1f

    override fun photoPicked(bitmap: Bitmap) = Unit

    override var toolModel: ToolModel = FilterToolModel(
            ToolType.NOSE_RESIZE,
            resourceManager.getString(StringIds.label_beauty_tool_nose_resize),
            icon = DrawableRes.ic_face_nose_24
    ).withParam(
            AdjustableFilterParam(minValue = -50, value = 0, maxValue = 50, defaultValue = 0)
    )


    override fun close(callback: () -> Unit) {
        editorView.showEmptyState()
        beautifyManager.release()
        undoStack.clear()
        redoStack.clear()
        view.hide()
        // Zero counts tell the view there is nothing left to undo or redo.
        view.updateUndoRedo(0, 0)
        callback()
    }

    override fun applyFeature(callback: (layerId: String, result: FeatureResult) -> Unit) {
        checkSubscription(subscriptionsManager) {
            // Guards against a second apply while the first is still rendering.
            if (!applyInProgress) {
                applyInProgress = true
                val slider = view.getView().findViewById<View>(ViewIds.noseSlider).findViewById<SimpleSliderView>(ViewIds.multiSlider)
                // Detaches the listener so slider movement during apply cannot start further
                // previews.
                slider.setOnProgressChangeListener(null)
                editorView.hideLayerList()
                editorView.showEmptyState()
                // With no committed edit, the fetched image is returned unchanged; processedBitmap
                // must already be set by open.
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
                    // Only the latest snapshot is applied; if paramsList is null or rendering
                    // returns null, the earlier bitmap is returned instead.
                    val buffer = undoStack.pop()
                    editorView.hideLayerList()
                    job = launch {
                        val resultBitmap = paramsList?.let { beautifyManager.applyNoseParams(it, buffer.first) }
                        if (resultBitmap != null) {
                            processedBitmap = resultBitmap
                        }
                        withContext(dispatchersProvider.mainContext) {
                            view.hide()
                            applyInProgress = false
                            callback(
                                    editorLayer.id,
                                    FeatureResult.OperationResult(
                                            preview = processedBitmap!!,
                                            imageFetchOperation = imageFetchOperation,
                                            operation = BitmapOperation2(processedBitmap)
                                    )
                            )
                        }
                    }
                }
            }
        }
    }

    override fun forceClose(callback: () -> Unit) {
        // Cancels only the open or apply coroutine; previews started by commitCommand keep
        // running.
        job?.cancel()
        callback()
    }

    override fun open(callback: () -> Unit) {
        editorView.hideLayerList()
        job = launch {
            processedBitmap = imageFetchOperation.execute()
            launch(dispatchersProvider.mainContext) {
                // The view is built on the main context because it touches UI; processedBitmap is
                // filled by the fetch above.
                view = NoseFeatureView(this@NoseToolFeature, context, toolModel, editorView, processedBitmap!!)
                // Waits for the view to be laid out and then runs the action it resumes with
                val onLaidOut = suspendCoroutine<() -> Unit> { continuation ->
                    view.whenLaidOut {
                        continuation.resume { callback() }
                    }
                }
                onLaidOut()
            }
        }
    }

    /**
     * Subtracting 50 puts the stored value on the slider's -50..50 range, so a stored 50 shows as
     * 0, the default.
     */
    fun onNoseNarrowlyClick() {
        mode = NoseMode.NARROWLY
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
            // Records which adjustment this face's command was last edited with.
            commands[faceIndex].mode = mode
            // Each command is copied so later edits to commands do not change the saved snapshot.
            undoStack.add(Pair(commands.map {it.copy()}.toMutableList(), faceIndex))
            // A new commit drops any redo history.
            redoStack.clear()
            view.updateUndoRedo(undoStack.size, redoStack.size)
        }
        // Runs even without a commit to preview the current commands; if paramsList is null
        // nothing is drawn and callback is never called.
        launch{
            paramsList?.let {
                val resultBitmap = beautifyManager.applyNoseParams(it, commands)
                launch(dispatchersProvider.mainContext) {
                    view.setOriginalImage(resultBitmap)
                    callback()
                }
            }
        }
    }

}
