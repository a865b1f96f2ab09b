/*
 * Runs a face-reshaping editor tool. `open` fetches the working bitmap and builds the panel, then
 * waits for the faces to be found. Each face keeps its own slider values in `params`, and
 * `addCommand` sends all of them, with the stored contours, to `beautifyManager.applyEyesParams`
 * and shows the returned bitmap. Every recorded command pushes a snapshot of all faces' values
 * onto `commands` and empties `redoCommands`. `applyFeature` then hands either the untouched
 * bitmap or the latest snapshot to the apply step. `view` exists only after `open` has reached the
 * main context, so the slider, undo and apply methods depend on `open` running first.
 */
package app.beauty.face

import android.content.Context
import android.graphics.Bitmap
import android.view.View

import app.beautify.BeautifyManager
import app.billing.commands.CommandTag
import app.billing.commands.ResourceProvider
import app.common.base.FaceCommand
import app.common.base.FaceContourEdit
import app.common.base.FaceMode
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
import kotlinx.coroutines.launch
import java.util.Stack
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Presenter for `ToolType.FACE_RESIZE` that also serves as its own coroutine scope for background
 * image work.
 */
class FaceFeature(
    val context: Context,
    val editorView: EditorView,
    private val layer: Layer,
    private val editorLayer: EditorLayer,
    val imageFetchOperation: ImageFetchOperation,
    private val resourceManager: ResourceProvider,
    router: EditorModule,
    val dispatchersProvider: FeatureMarker,
    val beautifyManager: BeautifyManager,
    private val subscriptionsManager: CommandTag,
    private val featureObserver: EditorMarker?,
    val toolTipsManager: ToolTipsManager
): BaseToolPresenter(router, ToolType.FACE_RESIZE), CoroutineScope {

    /**
     * Assigned only inside `open` on the main context, so reading it before then throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var view: FaceEditorHost

    /**
     * Holds the coroutine started by `open` or by `applyFeature`, so that `apply` can cancel it.
     */
    private var currentJob: Job? = null

    var facesLandmarks: List<FaceLandmarks>? = null

    /**
     * Once this is true, any further `applyFeature` call does nothing, which prevents a second
     * apply from popping another snapshot.
     */
    private var isApplyingInProgress: Boolean = false

    /**
     * Every read builds a new `Job`, so coroutines launched from here do not share one parent that
     * could cancel them together.
     */
    override val coroutineContext: CoroutineContext
        get() = dispatchersProvider.unconfinedContext + Job()

    var processedBitmap: Bitmap? = null

    var landmarks: List<FaceContourEdit>? = null

    /**
     * Index into `params` of the face being edited; `params` must hold an entry at this index
     * before any slider click or `addCommand`.
     */
    @JvmField var currentFace: Int = 0


    @JvmField var isResizeInProgress: Boolean = false

    /**
     * Each entry pairs a copied list of every face's values with the face index that was current
     * when it was recorded.
     */
    @JvmField val commands = Stack<Pair<List<FaceCommand>, Int>>()
    @JvmField val redoCommands = Stack<Pair<List<FaceCommand>, Int>>()
    val landmarksHistory = mutableListOf<List<FaceLandmarks>>()

    @JvmField var params: MutableList<FaceCommand> = mutableListOf()
    @JvmField val defaultCommand: MutableList<FaceCommand> = mutableListOf()
    @JvmField var mode: FaceMode = FaceMode.THIN

    // Stored values run from 0 to 100, the slider shows them from -50 to 50
    fun onChinClick() {
        mode = FaceMode.CHIN
        // For example, a stored chin value of 70 is shown on the slider as 20, and 50 is shown as
        // 0.
        view.updateSlider(params[currentFace].chin - 50)
    }

    fun onForeheadClick() {
        mode = FaceMode.FOREHEAD
        view.updateSlider(params[currentFace].forehead - 50)
    }

    fun onThinClick() {
        mode = FaceMode.THIN
        view.updateSlider(params[currentFace].thin - 50)
    }

    fun onWidthClick() {
        mode = FaceMode.WIDTH
        view.updateSlider(params[currentFace].width - 50)
    }

    var resizeCoeff: Float = 1f

    /**
     * The slider runs from -50 to 50 with a default of 0, matching the offset the click handlers
     * subtract from stored values.
     */
    private var toolModel: ToolModel = FilterToolModel(
        tool,
        resourceManager.getString(StringIds.label_beauty_tool_face_resize),
        null,
        DrawableRes.ic_face_resize,
        0,
        null, 36, null
    ).withParams(
        AdjustableFilterParam(
            min = -50,
            value = 0,
            max = 50,
            defaultValue = 0
        )
    )

    /**
     * `isDone` marks the end of an edit. Only then is a history snapshot recorded; the image is
     * re-rendered either way.
     */
    fun addCommand(isDone: Boolean, callback: () -> Unit) {

        if (isDone) {
            params[currentFace].setMode(mode)
            val param = params.map {
                // Each face's values are copied, so later slider moves on `params` work on
                // different objects from the snapshot.
                it.copy()
            }.toMutableList()
            commands.add(param to currentFace)
            redoCommands.clear()
            view.updateUndoRedo(commands.size, redoCommands.size)
        }

        launch {
            // When no contours are stored yet, nothing is rendered and `callback` is never
            // invoked.
            val currentLandmarks = landmarks ?: return@launch

            val bitmap = beautifyManager.applyEyesParams(
                currentLandmarks,
                params
            )

            // The view is touched only on the main context, after the bitmap has been built in the
            // background.
            launch(dispatchersProvider.mainContext) {
                view.showOriginalBitmap(bitmap)
                callback()
            }
        }
    }

    override fun photoPicked(bitmap: Bitmap) {

    }

    /**
     * Drops all history and releases the beautify engine, so the undo and redo counters are reset
     * to 0.
     */
    override fun close(callback: () -> Unit) {

        editorView.showEmptyState()
        beautifyManager.release()

        commands.clear()
        redoCommands.clear()

        view.show {}
        view.updateUndoRedo(0, 0)

        callback.invoke()
    }

    /**
     * Runs only for subscribed users. It detaches the slider listener first, so that late slider
     * moves cannot change `params` while the result is produced.
     */
    override fun applyFeature(callback: (String, FeatureResult) -> Unit) {
        doIfSubscribed(subscriptionsManager) {
            if (!isApplyingInProgress) {
                isApplyingInProgress = true

                val slider = view.getView().findViewById<View>(ViewIds.faceSlider)
                val simpleSliderView: SimpleSliderView = slider.findViewById(ViewIds.multiSlider)
                simpleSliderView.setOnProgressChangeListener(null)

                editorView.hideLayerList()
                editorView.showEmptyState()

                if (commands.isEmpty()) {
					close()
                    beautifyManager.release()
                    editorView.refresh()

                    // `processedBitmap!!` needs `open` to have finished fetching; with no edits,
                    // the original bitmap is returned together with every `FaceRegion`.
                    callback.invoke(editorLayer.id,
                        FeatureResult.OperationResult(
                            processedBitmap!!,
                            imageFetchOperation,
                            BitmapOperation2(processedBitmap),
                            null,
                            FaceRegion.values()
                        )
                    )
                } else {
                    // Only the top snapshot is needed, since it already holds the values for every
                    // face.
                    val lastCommand = commands.pop()

                    editorView.hideLayerList()

                    currentJob = launch {
                        applyFeatureCoroutine(ApplyFeatureCallback(this@FaceFeature, callback), lastCommand)
                    }
                }
            }
        }
    }

    override fun apply(callback: () -> Unit) {
        // Cancels only the pending job and then calls back at once, without waiting for the
        // cancellation to finish.
        currentJob?.cancel()
        callback.invoke()
    }

    override fun forceClose(callback: () -> Unit) = apply(callback)

    override fun getState(): ToolModel {
        return toolModel
    }

    override fun applyState(toolModel: ToolModel) {
        this.toolModel = toolModel
    }

    override fun open(callback: () -> Unit) {
        editorView.hideLayerList()

        currentJob = launch {
            // The fetch runs in the unconfined context, and the panel is built only afterwards on
            // the main context.
            processedBitmap = imageFetchOperation.execute()

            launch(dispatchersProvider.mainContext) {
                view = FaceToolView(
                    this@FaceFeature,
                    context,
                    toolModel,
                    editorView,
                    processedBitmap!!
                )

                // Suspends until the view calls back, then runs the action it resumed with
                val onReady = suspendCoroutine<() -> Unit> { continuation ->
                    view.awaitHide {
                        // Resumes with a lambda rather than a value, so the caller's `callback`
                        // runs after `open`'s coroutine continues.
                        continuation.resume { callback.invoke() }
                    }
                }
                onReady.invoke()
            }
        }
    }

    // The names the face search and the undo, redo and apply steps give the feature's parts.
    val dispatchers get() = dispatchersProvider
    /**
     * `faceList` and `landmarksList` both return the same `landmarksHistory` list.
     */
    val faceList get() = landmarksHistory
    val landmarksList get() = landmarksHistory
    val callbacks get() = featureObserver
    var pendingApply
        get() = currentJob
        set(value) { currentJob = value }

    fun getEditorLayer(): EditorLayer = editorLayer

    /**
     * The cast throws if `view` holds any `FaceEditorHost` other than a `FaceToolView`.
     */
    fun getView(): FaceToolView = view as FaceToolView

    /** The panel brought in (hide), then the faces searched on its picture; [onReady] runs once they are found. */
    private fun FaceEditorHost.awaitHide(onReady: () -> Unit) =
        hide(RequestPreviewAction(OpenViewCallback(this@FaceFeature, this@FaceFeature, onReady)))

    /**
     * Exposes the panel through a static method, because Java callers cannot reach the Kotlin
     * property directly.
     */
    companion object {
        /** The panel, as the Java steps reach it. */
        @JvmStatic
        fun getView(feature: FaceFeature): FaceEditorHost = feature.view
    }
}
