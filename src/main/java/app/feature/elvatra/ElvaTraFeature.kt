package app.feature.elvatra

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import com.norrebex.gradient.photo.android.core.model.ResourceManager
import com.norrebex.gradient.photo.android.core.model.SubscriptionsManager
import com.norrebex.gradient.photo.api.landmarks.domain.FaceLandmarks
import app.beautify.BeautifyManager
import com.norrebex.gradient.photo.beautify.model.ElvaTraParams
import app.common.base.ContrastCommand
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
import com.norrebex.gradient.photo.photoeditor.domain.AdjustableFilterParam
import com.norrebex.gradient.photo.photoeditor.domain.EditorLayer
import com.norrebex.gradient.photo.photoeditor.domain.Layer
import app.photo.pipeline.operation.BitmapOperation2
import app.photo.pipeline.operation.ImageFetchOperation
import java.util.Stack
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class ElvaTraFeature(
    private val context: Context,
    private val editorView: EditorView,
    private val layer: Layer,
    private val editorLayer: EditorLayer,
    private val imageFetchOperation: ImageFetchOperation,
    private val resourceManager: ResourceManager,
    router: EditorRouter,
    private val dispatchersProvider: DispatchersProvider,
    private val beautifyManager: BeautifyManager,
    private val subscriptionsManager: SubscriptionsManager,
    private val featureObserver: FeatureObserver?,
    private val toolTipsManager: ToolTipsManager
) : ToolFeature(router, ToolType.BROWS_CONTRAST),
    CoroutineScope {

    /**
     * Each access builds a fresh Job, so launched coroutines share no common parent. Cancelling
     * one does not stop the others, which is why the running job is tracked in currentJob.
     */
    override val coroutineContext: CoroutineContext
        get() = dispatchersProvider.unconfinedContext + Job()

    private lateinit var view: IElvaTraView

    private var processedBitmap: Bitmap? = null
    private var finalMask: Bitmap? = null

    private var currentJob: Job? = null

    private val facesLandmarks: MutableList<List<FaceLandmarks>> = mutableListOf()
    private var landmarks: List<FaceLandmarks>? = null

    private var isApplyingInProgress = false
    private var isResizeInProgress = false

    private val defaultCommand = mutableListOf<ContrastCommand>()
    private var curCommand: MutableList<ContrastCommand> = mutableListOf()

    /**
     * Undo history: each entry pairs a list of commands with an Int. redoCommands holds entries of
     * the same shape.
     */
    private val commands = Stack<Pair<MutableList<ContrastCommand>, Int>>()
    private val redoCommands = Stack<Pair<MutableList<ContrastCommand>, Int>>()

    private var params: List<ElvaTraParams>? = null

    private var currentFace = 0

    private val PREVIEW_COEFF = 2f

    /**
     * The slider runs from 0 to 100 and starts at 0.
     */
    override var toolModel: ToolModel =
        FilterToolModel(
            toolType = ToolType.BROWS_CONTRAST,
            toolName = resourceManager.getString(R.string.label_beauty_tool_brows_contrast),
            iconRes = R.drawable.ic_brows_contrast
        ).withParams(AdjustableFilterParam(minValue = 0, defaultValue = 0, maxValue = 100, value = 0))

    override fun open(callback: () -> Unit) {
        editorView.hideLayerList()
        // Kept so forceClose can cancel the image fetch and the view setup that follows it.
        currentJob = launch {
            processedBitmap = imageFetchOperation.execute()

            // The view is built on the main context because it touches Android views. It can only
            // run after the fetch above has set processedBitmap.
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
                    view.onReady { continutaion.resume { callback() } }
                }.invoke()
            }
        }
    }

    override fun applyFeature(callback: (String, FeatureResult) -> Unit) {
        subscriptionsManager.doIfSubscribed {
            // Stops a second apply from starting while one is already running.
            if (!isApplyingInProgress) {
                isApplyingInProgress = true
                view.getView().apply {
                    // Detaching the listener stops further slider moves from reaching the feature
                    // while the result is being applied.
                    findViewById<View>(R.id.elvaTraSlider).findViewById<SimpleSliderView>(R.id.multiSlider)
                        .setOnProgressChangeListener(null)
                }
                editorView.hideLayerList()
                editorView.showEmptyState()

                // With no commands, nothing was changed. The fetched bitmap is returned unchanged,
                // and the fetch operation serves as the revert step.
                if (commands.isEmpty()) {
                    close()
                    beautifyManager.release()
                    editorView.refresh()
                    val bitmap = processedBitmap!!
                    val operation = BitmapOperation2(bitmap)

                    callback.invoke(
                        editorLayer.id,
                        FeatureResult.OperationResult(
                            bitmap = bitmap,
                            operationToRevert = imageFetchOperation,
                            operationPerform = operation
                        )
                    )
                } else {
                    // The top of the stack holds the latest state, which is the one applied.
                    val currentCommand = commands.pop()
                    currentJob = launch {
                        applyFeatureJob(currentCommand)
                    }
                }
            }
        }
    }

    /**
     * The view is lateinit, so this must not run before open has built it. Clearing both stacks
     * keeps history from outliving the tool.
     */
    override fun close(callback: () -> Unit) {
        editorView.showEmptyState()
        beautifyManager.release()
        commands.clear()
        redoCommands.clear()
        view.cancel()
        callback.invoke()
    }

    /**
     * This only cancels the current job. It does not release the beautify manager or clear the
     * history.
     */
    override fun forceClose(callback: () -> Unit) {
        currentJob?.cancel()
        callback.invoke()
    }

    override fun photoPicked(bitmap: Bitmap) {}
}
