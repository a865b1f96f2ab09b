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
import app.editor.feature.base.FeatureResult
import app.editor.model.EditorModule
import app.editor.model.FilterToolModel
import app.editor.model.ToolModel
import app.editor.model.ToolTipsManager
import app.editor.model.ToolType
import app.editor.tools.EditorMarker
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
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Stack

class EyesFeature(
    private val context: Context,
    private val editorView: EditorView,
    layer: Layer,
    private val editorLayer: EditorLayer,
    private val imageFetchOperation: ImageFetchOperation,
    private val resourceManager: ResourceProvider,
    router: EditorModule,
    private val dispatchersProvider: FeatureMarker,
    private val beautifyManager: BeautifyManager,
    private val subscriptionsManager: CommandTag,
    private val featureObserver: EditorMarker?,
    private val toolTipsManager: ToolTipsManager
) : BaseToolPresenter(router, ToolType.EYES_RESIZE), CoroutineScope {

    /**
     * Set only inside open() on the main context; any handler that runs earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var view: PreviewSource

    private var currentJob: Job? = null
    private var landmarks: List<FaceLandmarks>? = null
    private var applyingInProgress = false
    private var processedBitmap: Bitmap? = null
    private var params: List<LocationPairEdit>? = null
    private var faceIndex: Int = 0
    private var resizeCoeff = 1f
    private var resizeInProgress = false

    private var mode: EyesMode = EyesMode.RESIZE

    /**
     * Each entry pairs a full command-list snapshot with the face index it was taken for.
     */
    private val undoCommands = Stack<Pair<List<EyesCommand>, Int>>()
    private val redoCommands = Stack<Pair<List<EyesCommand>, Int>>()

    private var commands: List<EyesCommand> = mutableListOf()
    private val defaultCommands: List<EyesCommand> = mutableListOf()
    private val faceLandmarks: List<List<FaceLandmarks>> = mutableListOf()

    /**
     * The getter builds a new Job on every access, so each launch gets its own parent; cancelling
     * currentJob stops only that coroutine, not other launches.
     */
    override val coroutineContext: CoroutineContext
        get() = (dispatchersProvider as DispatcherHolder).unconfinedContext + Job()

    override fun getState(): ToolModel = toolModel

    var toolModel: ToolModel = FilterToolModel(
        id = tool,
        title = resourceManager.getString(StringIds.label_beauty_tool_eye_resize),
        iconRes = DrawableRes.ic_eye_resize
    ).withParams(
        AdjustableFilterParam(minValue = -50, defaultValue = 0, maxValue = 50, value = 0),
        AdjustableFilterParam(minValue = -50, defaultValue = 0, maxValue = 50, value = 0),
        AdjustableFilterParam(minValue = -50, defaultValue = 0, maxValue = 50, value = 0)
    )

    fun onHeightClick() {
        mode = EyesMode.HEIGHT
        val slider = (view as EyesFeatureView)
        // Commands hold slider values shifted by 50, so the -50..50 slider range maps to 0..100
        // (e.g. stored 50 shows as 0, the default). Each handler needs an entry at faceIndex in
        // commands, or indexing throws.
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

    fun addCommand(submit: Boolean, callback: () -> Unit) {
        if (submit) {
            commands[faceIndex].setMode(mode)
            // Snapshots every command with copy() rather than storing the live list.
            undoCommands.add(Pair(commands.map { it.copy() }, faceIndex))
            // A new edit makes the redo history obsolete.
            redoCommands.clear()
            (view as EyesFeatureView).updateUndoRedo(undoCommands.size, redoCommands.size)
        }
        launch {
            // With no params, nothing renders and callback is never invoked.
            val commandParams = params ?: return@launch
            val updatedBitmap = beautifyManager.applyFaceParams(commandParams, commands)
            // Rendering runs off the main context; only the image update and callback switch to
            // main.
            launch((dispatchersProvider as DispatcherHolder).mainContext) {
                (view as EyesFeatureView).updateImage(updatedBitmap)
                callback()
            }
        }
    }

    override fun photoPicked(bitmap: Bitmap) {
    }

    override fun close(callback: () -> Unit) {
        editorView.showEmptyState()
        beautifyManager.release()
        undoCommands.clear()
        redoCommands.clear()
        view.hide()
        callback()
    }

    override fun applyFeature(callback: (String, FeatureResult) -> Unit) {
        doIfSubscribed(subscriptionsManager) {
            // Never reset here, so once applying starts, later calls do nothing.
            if (!applyingInProgress) {
                applyingInProgress = true
                val eyesSlider = (view as EyesFeatureView).getView().findViewById<View>(ViewIds.eyesSlider)
                val slider = eyesSlider.findViewById<SimpleSliderView>(ViewIds.multiSlider)
                // Detaches the slider so teardown no longer feeds progress changes back.
                slider.setOnProgressChangeListener(null)
                editorView.hideLayerList()
                editorView.showEmptyState()

                // With no submitted edit, the unmodified fetched bitmap is the result; this needs
                // open() to have finished its fetch.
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
                    // The top entry is the most recent snapshot; popping it removes it from the
                    // undo history.
                    val pair = undoCommands.pop()
                    currentJob = launch {
                        // Render the latest command snapshot and hand it back as the feature result
                        val commandParams = params ?: return@launch
                        val resultBitmap = beautifyManager.applyFaceParams(commandParams, pair.first)
                        launch((dispatchersProvider as DispatcherHolder).mainContext) {
                            close()
                            beautifyManager.release()
                            editorView.refresh()
                            callback(
                                editorLayer.id, FeatureResult.OperationResult(
                                    preview = resultBitmap,
                                    imageFetchOperation = imageFetchOperation,
                                    operation = BitmapOperation2(resultBitmap)
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    override fun apply(callback: () -> Unit) {
        // Cancels only the last coroutine stored in currentJob (from open or applyFeature);
        // launches from addCommand continue.
        currentJob?.cancel()
        callback()
    }

    override fun open(callback: () -> Unit) {
        editorView.hideLayerList()
        currentJob = launch {
            // Fetches on the unconfined context; the view is built afterwards on main, because it
            // needs the bitmap.
            processedBitmap = imageFetchOperation.execute()

            launch((dispatchersProvider as DispatcherHolder).mainContext) {
                view = EyesFeatureView(this@EyesFeature, context, toolModel, editorView, processedBitmap!!)

                // Wait until the view is ready, then run the action it was resumed with
                val onReady = suspendCoroutine<() -> Unit> { continuation ->
                    view.runOnReady {
                        // Resumes with a lambda so callback runs in the main-context coroutine
                        // after the wait, not inside runOnReady.
                        continuation.resume { callback() }
                    }
                }
                onReady.invoke()
            }
        }
    }
}
