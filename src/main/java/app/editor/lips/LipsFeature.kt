/*
 * Runs a lips reshaping tool. It loads the layer's bitmap, builds the tool's view, and redraws the
 * lips whenever the per-face command list changes. Edits live in curCommands, one LipsCommand per
 * face. Each change that is recorded in history pushes a copied snapshot of that list, together
 * with the active face index, onto commands and clears redoCommands. Drawing runs through
 * beautifyManager.applyLipsParams on the unconfined context and then switches to the main context
 * to show the bitmap. open must run before the slider methods, because it is what assigns view.
 */
package app.editor.lips

import android.content.Context
import android.graphics.Bitmap
import app.beautify.BeautifyManager
import app.billing.DispatcherHolder
import app.billing.commands.CommandTag
import app.billing.commands.ResourceProvider
import app.common.base.LipsCommand
import app.common.base.LipsMode
import app.common.base.SingleLocationEdit
import app.core.services.FeatureMarker
import app.editor.feature.base.BaseToolPresenter
import app.editor.feature.base.FeatureResult
import app.editor.model.EditorModule
import app.editor.model.FilterToolModel
import app.editor.model.ToolModel
import app.editor.model.ToolTipsManager
import app.editor.model.ToolType
import app.editor.tools.EditorMarker
import app.face.mask.FaceRegion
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.Stack
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import android.view.View

/**
 * Presenter for the lips resize tool, and also its own coroutine scope.
 */
class LipsFeature(
    val context: Context,
    val editorView: EditorView,
    layer: Layer,
    private val editorLayer: EditorLayer,
    val imageFetchOperation: ImageFetchOperation,
    private val resourceManager: ResourceProvider,
    router: EditorModule,
    val dispatchersProvider: FeatureMarker,
    val beautifyManager: BeautifyManager,
    private val subscriptionsManager: CommandTag,
    val featureObserver: EditorMarker?,
    val toolTipsManager: ToolTipsManager
) : BaseToolPresenter(router, ToolType.LIPS_RESIZE), CoroutineScope {

    /**
     * The cast requires dispatchersProvider to be a DispatcherHolder; any other FeatureMarker
     * throws ClassCastException here.
     */
    private val mainContext get() = (dispatchersProvider as DispatcherHolder).mainContext
    /**
     * Each read creates a fresh SupervisorJob, so separate launches share no parent job; only
     * currentJob is ever cancelled explicitly, in apply.
     */
    override val coroutineContext: CoroutineContext
        get() = (dispatchersProvider as DispatcherHolder).unconfinedContext + SupervisorJob()

    /**
     * Assigned only inside open's main-context block; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var view: ILipsView

    private var currentJob: Job? = null

    var facesLandmarks: List<FaceLandmarks>? = null

    /**
     * Once set by applyFeature, later applyFeature calls skip all of their work.
     */
    private var isApplyingInProgress: Boolean = false

    var processedBitmap: Bitmap? = null

    /**
     * Lips masks, read and written through lipsMasks; while this is null, addCommand draws nothing
     * and never runs its action.
     */
    private var resizeParams: List<SingleLocationEdit>? = null
    @JvmField var currentFaceIndex: Int = 0
    var resizeCoeff: Float = 1.0f
    @JvmField var isResizeInProgress: Boolean = false

    /**
     * Undo history: each entry holds a snapshot of every face's command plus the face index that
     * was active at the time.
     */
    @JvmField val commands = Stack<Pair<List<LipsCommand>, Int>>()
    @JvmField val redoCommands = Stack<Pair<List<LipsCommand>, Int>>()
    @JvmField var faces = mutableListOf<LipsCommand>()
    @JvmField val defaultCommands = mutableListOf<LipsCommand>()
    val landmarkLists = mutableListOf<List<FaceLandmarks>>()
    @JvmField var mode = LipsMode.HEIGHT

    /**
     * The slider runs from -50 to 50, while command values are stored shifted by 50, so a stored
     * 50 shows as 0 and a stored 70 shows as 20.
     */
    private var toolParams = FilterToolModel(
            tool = tool,
            name = resourceManager.getString(StringIds.label_beauty_tool_lips_resize),
            previewResId = DrawableRes.ic_lips_resize
    ).withParams(
            AdjustableFilterParam(
                    min = -50,
                    value = 0,
                    max = 50,
                    defaultValue = 0
            )
    )

    /**
     * Switches the edited dimension and moves the slider to the active face's stored value; for
     * example, a height of 30 shows as -20.
     */
    fun onHeightClick() {
        mode = LipsMode.HEIGHT
        view.updateSlider(curCommands[currentFace].height - 50)
    }

    fun onSizeClick() {
        mode = LipsMode.SIZE
        view.updateSlider(curCommands[currentFace].size - 50)
    }

    fun onWidthClick() {
        mode = LipsMode.WIDTH
        view.updateSlider(curCommands[currentFace].width - 50)
    }


    /**
     * When adHistory is true, the active face's command is tagged with the current mode and each
     * command is copied, so later edits to curCommands leave the stored entry alone. Adding a new
     * entry also clears redo, which drops any undone branch. Drawing then reads the live
     * curCommands whenever the coroutine runs.
     */
    fun addCommand(adHistory: Boolean, action: () -> Unit) {
        if (adHistory) {
            curCommands[currentFace].setMode(mode)
            commands.add(Pair(curCommands.map { it.copy() }.toMutableList(), currentFace))
            redoCommands.clear()
            view.updateUndoRedo(commands.size, redoCommands.size)
        }
        launch {
            // An early return here means action is skipped as well as the redraw.
            val resizeParams = resizeParams ?: return@launch
            val bitmap = beautifyManager.applyLipsParams(resizeParams, curCommands)

            launch(mainContext) {
                view.setOriginalBitmap(bitmap)
                action()
            }
        }
    }

    override fun photoPicked(bitmap: Bitmap) {

    }

    /**
     * Empties both histories and resets the undo/redo counters to zero before handing control to
     * action.
     */
    override fun close(action: () -> Unit) {
        editorView.showEmptyState()
        beautifyManager.release()
        commands.clear()
        redoCommands.clear()
        view.close {}
        view.updateUndoRedo(0, 0)
        action()
    }

    override fun applyFeature(callback: (layerId: String, result: FeatureResult) -> Unit) {
        doIfSubscribed(subscriptionsManager) {
            if (!isApplyingInProgress) {
                isApplyingInProgress = true
                // Clears the slider's progress listener before applying, so further slider changes
                // are no longer reported.
                view.getView().findViewById<View>(ViewIds.lipsSlider).findViewById<SimpleSliderView>(ViewIds.multiSlider).setOnProgressChangeListener(null)
                editorView.hideLayerList()
                editorView.showEmptyState()

                // If nothing was recorded, the unchanged processedBitmap is returned, tagged with
                // the LIPS region. The !! throws if open has not yet fetched the bitmap.
                if (commands.isEmpty()) {
                    close()
                    beautifyManager.release()
                    editorView.refresh()
                    callback(
                            editorLayer.id,
                            FeatureResult.OperationResult(
                                    processedBitmap!!,
                                    imageFetchOperation,
                                    BitmapOperation2(processedBitmap),
                                    parts = arrayOf(FaceRegion.LIPS)
                            )
                    )
                } else {
                    // The top of the stack is the latest recorded state. It is passed, together
                    // with the callback, to LipsFeatureCoroutine in a job kept in currentJob so
                    // that apply can cancel it.
                    val item = commands.pop()
                    editorView.hideLayerList()
                    currentJob = launch {
                        LipsFeatureCoroutine(
                                CloseAction(this@LipsFeature, callback),
                                item
                        ).invoke(this)
                    }
                }
            }
        }
    }

    /**
     * Cancels any pending open or apply job and then calls back at once, without waiting for the
     * job to finish.
     */
    override fun apply(callback: () -> Unit) {
        currentJob?.cancel()
        callback()
    }

    /**
     * Fetches the bitmap on the unconfined context, then builds and opens the view on the main
     * context.
     */
    override fun open(callback: () -> Unit) {
        editorView.hideLayerList()
        currentJob = launch {
            processedBitmap = imageFetchOperation.execute()
            launch(mainContext) {
                view = LipsFeatureView(this@LipsFeature, context, toolParams, editorView, processedBitmap!!)

                // Waits until the view is shown, then runs the action it resumed with
                val onShown = suspendCoroutine<() -> Unit> { continuation ->
                    view.open(LoadPreviewAction(OpenTask.OpenViewCallback(this, this@LipsFeature) {
                        // The continuation resumes with a lambda instead of calling callback here,
                        // so callback runs only after suspendCoroutine returns, inside the
                        // main-context coroutine.
                        continuation.resume { callback() }
                    }))
                }
                onShown()
            }
        }
    }

    override fun getState(): ToolModel {
        return toolParams
    }

    /**
     * Incoming tool state is ignored; the slider model stays as it was built.
     */
    override fun applyState(toolModel: ToolModel) = Unit

    override fun forceClose(callback: () -> Unit) = apply(callback)

    // The names the lips tool's other files give the feature's parts.
    var curCommands
        get() = faces
        set(value) { faces = value }
    var currentFace
        get() = currentFaceIndex
        set(value) { currentFaceIndex = value }
    /**
     * Read-only alias of the same masks that lipsMasks reads and writes.
     */
    val locations get() = resizeParams
    var lipsMasks
        get() = resizeParams
        set(value) { resizeParams = value }

    fun getView() = view

    fun getEditorLayer() = editorLayer

    fun setFaceLandmarks(landmarks: List<FaceLandmarks>?) {
        facesLandmarks = landmarks
    }

    /**
     * These delegate directly to the click handlers, so they behave identically.
     */
    fun onHeightSelected() = onHeightClick()
    fun onSizeSelected() = onSizeClick()
    fun onWidthSelected() = onWidthClick()

    /** The apply step's inputs: this feature and the editor's result callback. */
    class CloseAction(val feature: LipsFeature, val callback: (String, FeatureResult) -> Unit)

    /** What the open hands on to the face search once the panel is up. */
    class OpenTask {
        /** The scope the search runs in, the feature, and the open's callback, run once the faces are ready. */
        class OpenViewCallback(val scope: CoroutineScope, val feature: LipsFeature, val callback: () -> Unit)
    }
}
