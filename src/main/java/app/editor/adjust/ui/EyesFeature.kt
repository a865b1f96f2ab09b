/*
 * Runs the eye-adjust tool for an editor layer, keeping one EyesCommand per face and re-rendering
 * the image through BeautifyManager when a value is committed. open fetches the source bitmap off
 * the main thread, then builds EyesFeatureView on the main context and waits for it to report
 * ready before running its callback. The mode buttons pick which command field the shared slider
 * edits, and addCommand snapshots every face's commands onto the undo stack before rendering.
 * applyFeature hands back the latest snapshot's result, or the unchanged bitmap when nothing was
 * committed. apply and forceClose cancel the pending job.
 */
package app.editor.adjust.ui

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import app.beautify.BeautifyManager
import app.billing.DispatcherHolder
import app.billing.commands.CommandTag
import app.billing.commands.ResourceProvider
import app.common.base.EyesCommand
import app.common.base.EyesMode
import app.common.base.LocationPairEdit
import app.core.services.FeatureMarker
import app.editor.feature.base.BaseToolPresenter
import app.editor.feature.base.BeautyFeatureView
import app.editor.feature.base.FeatureResult
import app.editor.model.EditorModule
import app.editor.model.FilterToolModel
import app.editor.model.ToolModel
import app.editor.model.ToolTipsManager
import app.editor.model.ToolType
import app.editor.tools.EditorMarker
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
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Stack

class EyesFeature(
    val context: Context,
    val editorView: EditorView,
    layer: Layer,
    val editorLayer: EditorLayer,
    val imageFetchOperation: ImageFetchOperation,
    private val resourceManager: ResourceProvider,
    router: EditorModule,
    val dispatchersProvider: FeatureMarker,
    val beautifyManager: BeautifyManager,
    private val subscriptionsManager: CommandTag,
    private val featureObserver: EditorMarker?,
    val toolTipsManager: ToolTipsManager
) : BaseToolPresenter(router, ToolType.EYES_RESIZE), CoroutineScope {

    lateinit var view: EyesFeatureHost

    /**
     * Holds the job from open or applyFeature so that apply and forceClose can cancel it.
     */
    private var currentJob: Job? = null
    val landmarks get() = faceLandmarks
    /**
     * Stays set once applyFeature starts, so repeated apply taps do not start a second render.
     */
    private var applyingInProgress = false
    var processedBitmap: Bitmap? = null
    var params: List<LocationPairEdit>? = null
    /**
     * Index into commands for the face being edited; every mode button and addCommand read
     * commands at this index.
     */
    @JvmField var faceIndex: Int = 0
    var resizeCoeff = 1f
    @JvmField var resizeInProgress = false

    @JvmField var mode: EyesMode = EyesMode.RESIZE

    /**
     * Each entry pairs a copy of all faces' commands with the face index that was active when it
     * was pushed.
     */
    @JvmField val undoCommands = Stack<Pair<List<EyesCommand>, Int>>()
    @JvmField val redoCommands = Stack<Pair<List<EyesCommand>, Int>>()

    @JvmField var commands: MutableList<EyesCommand> = mutableListOf()
    @JvmField val defaultCommands: MutableList<EyesCommand> = mutableListOf()
    val faceLandmarks: MutableList<List<FaceLandmarks>> = mutableListOf()

    /**
     * Each read builds the unconfined context plus a fresh Job, so coroutines launched here have
     * no common parent job; cancellation goes through currentJob.
     */
    override val coroutineContext: CoroutineContext
        get() = (dispatchersProvider as DispatcherHolder).unconfinedContext + Job()

    override fun getState(): ToolModel = toolModel

    /**
     * Declares three slider params, each from -50 to 50 with 0 as default.
     */
    var toolModel: ToolModel = FilterToolModel(
        type = tool,
        title = resourceManager.getString(StringIds.label_beauty_tool_eye_resize),
        icon = DrawableRes.ic_eye_resize
    ).withParams(
        AdjustableFilterParam(min = -50, max = 50, default = 0),
        AdjustableFilterParam(min = -50, max = 50, default = 0),
        AdjustableFilterParam(min = -50, max = 50, default = 0)
    )

    fun onHeightClick() {
        mode = EyesMode.HEIGHT
        val slider = (view as EyesFeatureView)
        // Shifts the stored value down by 50 to put it on the slider's scale, so a stored 50 shows
        // as 0 on the slider.
        slider.updateSlider(commands[faceIndex].height - 50)
    }

    fun onResizeClick() {
        mode = EyesMode.RESIZE
        val slider = (view as EyesFeatureView)
        slider.updateSlider(commands[faceIndex].resize - 50)
    }

    fun onTiltClick() {
        mode = EyesMode.TILT
        val slider = (view as EyesFeatureView)
        slider.updateSlider(commands[faceIndex].tilt - 50)
    }

    fun onTranslateXClick() {
        mode = EyesMode.TRANSLATE_X
        val slider = (view as EyesFeatureView)
        slider.updateSlider(commands[faceIndex].translateX - 50)
    }

    fun onTranslateYClick() {
        mode = EyesMode.TRANSLATE_Y
        val slider = (view as EyesFeatureView)
        slider.updateSlider(commands[faceIndex].translateY - 50)
    }

    fun onWidthClick() {
        mode = EyesMode.WIDTH
        val slider = (view as EyesFeatureView)
        slider.updateSlider(commands[faceIndex].width - 50)
    }

    /**
     * With submit false, this only re-renders from the current commands; with submit true, it also
     * records an undo step first.
     */
    fun addCommand(submit: Boolean, callback: () -> Unit) {
        if (submit) {
            // The mode is stored on the command before the snapshot so the undo entry keeps which
            // field was edited.
            commands[faceIndex].setMode(mode)
            // Each command is copied, so later slider edits to commands do not change entries
            // already on the undo stack.
            undoCommands.add(Pair(commands.map { it.copy() }, faceIndex))
            // A new edit starts a new branch, so redo history is dropped.
            redoCommands.clear()
            (view as EyesFeatureView).updateUndoRedo(undoCommands.size, redoCommands.size)
        }
        launch {
            // When params has not been set, the coroutine ends here without rendering and callback
            // is never called.
            val commandParams = params ?: return@launch
            val updatedBitmap = beautifyManager.applyFaceParams(commandParams, commands)
            // The render runs on the unconfined context, while the view update and the callback
            // are moved onto the main context.
            launch((dispatchersProvider as DispatcherHolder).mainContext) {
                (view as EyesFeatureView).updateImage(updatedBitmap)
                callback()
            }
        }
    }

    override fun photoPicked(bitmap: Bitmap) {
    }

    /**
     * Clears the history after releasing the beautify resources, then closes the panel and calls
     * callback at once, without waiting for the panel to finish closing.
     */
    override fun close(callback: () -> Unit) {
        editorView.showEmptyState()
        beautifyManager.release()
        undoCommands.clear()
        redoCommands.clear()
        view.close {}
        callback()
    }

    override fun applyFeature(callback: (String, FeatureResult) -> Unit) {
        // The whole apply step runs only through doIfSubscribed with the subscriptions manager.
        doIfSubscribed(subscriptionsManager) {
            if (!applyingInProgress) {
                applyingInProgress = true
                val eyesSlider = (view as EyesFeatureView).getView().findViewById<View>(ViewIds.eyesSlider)
                val slider = eyesSlider.findViewById<SimpleSliderView>(ViewIds.multiSlider)
                // Detaches the slider listener so progress changes during apply produce no new
                // commands.
                slider.setOnProgressChangeListener(null)
                editorView.hideLayerList()
                editorView.showEmptyState()

                // An empty undo stack means no value was committed, so the fetched bitmap is
                // returned as both preview and operation; this needs open to have set
                // processedBitmap.
                if (undoCommands.isEmpty()) {
                    close()
                    beautifyManager.release()
                    editorView.refresh()
                    callback(
                        editorLayer.id, FeatureResult.OperationResult(
                            preview = processedBitmap!!,
                            imageFetchOperation = imageFetchOperation,
                            operation =  BitmapOperation2(processedBitmap)
                        )
                    )
                } else {
                    // Only the most recent snapshot is rendered, because each snapshot already
                    // holds every face's commands.
                    val pair = undoCommands.pop()
                    currentJob = launch {
                        // Render the latest command snapshot and hand it back as the feature result
                        with(ApplyFeatureCoroutine(CloseAction(this@EyesFeature, callback), pair)) { invoke() }
                    }
                }
            }
        }
    }

    /**
     * Cancels any running open or apply job before reporting back.
     */
    override fun apply(callback: () -> Unit) {
        currentJob?.cancel()
        callback()
    }

    override fun open(callback: () -> Unit) {
        editorView.hideLayerList()
        currentJob = launch {
            // The fetch runs in the unconfined scope; the view is built only after it returns.
            processedBitmap = imageFetchOperation.execute()

            launch((dispatchersProvider as DispatcherHolder).mainContext) {
                // Assigns the lateinit view here, so the click handlers and addCommand must not
                // run before open reaches this point.
                view = EyesFeatureView(this@EyesFeature, context, toolModel, editorView, processedBitmap!!)

                // Wait until the view is ready, then run the action it was resumed with
                val onReady = suspendCoroutine<() -> Unit> { continuation ->
                    view.open {
                        // LoadPreviewAction receives the coroutine scope and this feature; the
                        // lambda it is given later resumes the suspended wait.
                        LoadPreviewAction(OpenCoroutine.Body.ResumeOnViewReady(this, this@EyesFeature) {
                        // Resumes with a lambda so callback runs in the main-context coroutine
                        // after the wait, not inside the panel's open.
                        continuation.resume { callback() }
                        }).invoke()
                    }
                }
                // Runs the resumed lambda, which calls open's callback after the wait has ended.
                onReady.invoke()
            }
        }
    }

    override fun applyState(toolModel: ToolModel) {
        this.toolModel = toolModel
    }

    /**
     * Forced close does the same as apply: it cancels the current job and calls back.
     */
    override fun forceClose(callback: () -> Unit) = apply(callback)

    // The names the tool's other files give the feature's parts.
    val dispatchers get() = dispatchersProvider
    val listener get() = featureObserver
    /**
     * Reads and writes go straight to params; the other aliases below also forward to their
     * fields.
     */
    var masks
        get() = params
        set(value) { params = value }
    /**
     * Reads and writes go straight to faceIndex.
     */
    var croppedBitmapRegionPart
        get() = faceIndex
        set(value) { faceIndex = value }
    var scaleCoeff
        get() = resizeCoeff
        set(value) { resizeCoeff = value }
    var fullBitmap
        get() = processedBitmap
        set(value) { processedBitmap = value }
    /**
     * The cast throws if view holds a host that is not an EyesFeatureView.
     */
    val eyesFeatureView get() = view as EyesFeatureView
    val beautyFeatureView get() = view as BeautyFeatureView

    /** The apply step's inputs: this feature and the editor's result callback. */
    class CloseAction(val featureState: EyesFeature, val callback: (String, FeatureResult) -> Unit)

    /** What the open hands on to the face search once the panel is up. */
    class OpenCoroutine {
        class Body {
            /** The scope the search runs in, the feature, and the open's callback, run once the faces are ready. */
            class ResumeOnViewReady(val scope: CoroutineScope, val feature: EyesFeature, private val callback: () -> Unit) {
                /**
                 * Calls the stored open callback; nothing else is done here.
                 */
                fun onFinished() = callback()
            }
        }
    }

    companion object {
        /** The panel, as the Java actions reach it. */
        @JvmStatic
        fun getView(feature: EyesFeature): EyesFeatureHost = feature.view
    }
}
