/*
 * Drives the drawing tool. open fetches the photo off the main thread, then builds the brush view
 * on the main context and attaches its bounds callback once the view is ready. The click handlers
 * switch the brush mode, eraser, colour and undo count by casting view to BrushViewImpl, so they
 * need open to have finished. applyFeature hooks photo picks to a BrushResizeCoroutine. apply,
 * forceClose and close cancel the fetch, clear the palette and reset the view before calling back.
 */
package app.brush

import android.content.Context
import android.graphics.Bitmap
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.billing.commands.ResourceProvider
import app.core.services.FeatureMarker
import app.editor.feature.base.BaseToolPresenter
import app.editor.feature.base.FeatureResult
import app.editor.model.EditorModule
import app.editor.model.SimpleToolModel
import app.editor.model.ToolModel
import app.editor.model.ToolType
import app.editor.view.adapters.ColorModel
import app.photo.pipeline.operation.ImageFetchOperation
import app.photo.pipeline.operation.execute
import app.res.string.DrawableRes
import app.res.string.StringIds
import app.res.string.ViewIds
import com.norrebex.gradient.photo.editor.feature.brush.BrushGLSurfaceView
import com.norrebex.gradient.photo.photoeditor.domain.EditorLayer
import com.norrebex.gradient.photo.photoeditor.domain.Layer
import editor.view.EditorView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class BrushFeature(
    @JvmField val context: Context,
    @JvmField val editorView: EditorView,
    layer: Layer,
    val editorLayer: EditorLayer,
    val imageFetchOperation: ImageFetchOperation,
    private val resourceManager: ResourceProvider,
    router: EditorModule,
    private val dispatchersProvider: FeatureMarker
) : CoroutineScope, BaseToolPresenter(router, ToolType.DRAWING) {

    /**
     * Each read adds a new SupervisorJob, so launches from this scope share no parent job; close
     * reaches only the one kept in currentJob.
     */
    override val coroutineContext: CoroutineContext
        get() = dispatchersProvider.unconfinedContext + SupervisorJob()

    /**
     * Undo steps are capped at UNDO_COUNT - 1: from 10, another stroke or redo gives minOf(11, 10)
     * = 10.
     */
    private val UNDO_COUNT = 11
    var processedBitmap: Bitmap? = null

    /**
     * Stored by applyState, returned by getState and handed to BrushViewImpl in open, so a state
     * applied before open shapes the new view.
     */
    private var toolModel: ToolModel = SimpleToolModel(
        type = ToolType.DRAWING,
        title = resourceManager.getString(StringIds.label_add_tool_drawing),
        icon = DrawableRes.ic_brush
    )

    var mode = BrushMode.CIRCLE
    @JvmField val colorList = mutableListOf<ColorModel>()

    /**
     * This is assigned only in open's main-context coroutine. Every method but close that casts it
     * throws UninitializedPropertyAccessException if called before that.
     */
    lateinit var view: BrushTarget

    /**
     * The outer job of open; the main-context launch inside it is its child, so cancelling it also
     * stops a view that is not yet built.
     */
    private var currentJob: Job? = null

    var previewBitmap: Bitmap? = null

    /**
     * Position in colorList of the active colour, read by currentColor and set back to inactive by
     * onColorSelected.
     */
    @JvmField var prevSelectedColorIndex = 0

    private var prevColorModel: ColorModel? = null

    /**
     * This class only raises it, from 0 up to 10, and shows it through showUndoIndex after each
     * stroke or successful redo.
     */
    @JvmField var undoIndex = 0

    /** The dispatchers under the name BrushResizeCoroutine reads. */
    val dispatchers: FeatureMarker get() = dispatchersProvider

    override fun photoPicked(bitmap: Bitmap) {
    }

    override fun applyState(toolModel: ToolModel) {
        this.toolModel = toolModel
    }

    /** Dismissed before Apply: the same as apply, which stops the fetch and closes. */
    override fun forceClose(callback: () -> Unit) = apply(callback)

    /**
     * Needs view from open. Each photo picked afterwards starts a BrushResizeCoroutine in this
     * scope, which is run with the launching coroutine as its scope and receives the result
     * callback.
     */
    override fun applyFeature(callback: (String, FeatureResult) -> Unit) {
        editorView.hideLayerList()
        (view as BrushViewImpl).setOnPhotoPickedListener { it ->
            this@BrushFeature.launch { BrushResizeCoroutine(this@BrushFeature, callback, it)(this) }
        }
    }

    /**
     * Can run before open finishes: the isInitialized checks then skip the view, while the palette
     * is still cleared and callback still runs.
     */
    override fun close(callback: () -> Unit) {
        currentJob?.cancel()
        if (::view.isInitialized) view.cancel()
        colorList.clear()
        if (::view.isInitialized) (view as BrushViewImpl).setCursorPosition(0, 0)
        callback()
    }

    /**
     * Cancels the fetch, then delegates to close, which cancels it again; cancelling a finished or
     * cancelled job has no effect.
     */
    override fun apply(callback: () -> Unit) {
        currentJob?.cancel()
        close(callback)
    }


    override fun open(callback: () -> Unit) {
        editorView.hideLayerList()

        // The fetch runs in the unconfined context, and its bitmap is kept in processedBitmap
        // before the view is built from it.
        currentJob = launch {
            processedBitmap = imageFetchOperation.execute()
            launch(dispatchersProvider.mainContext) {

                // The view is built on the main context. A null fetch result throws at the !!
                // here.
                view = BrushViewImpl(
                    this@BrushFeature,
                    context,
                    toolModel,
                    editorView,
                    processedBitmap!!
                )
                // The bounds callback is attached only once the view reports ready.
                view.runOnReady {
                    (view as BrushViewImpl).setBoundsCallback(
                        BitmapBoundsCallback(this@BrushFeature)
                    )
                }

            }
        }
    }

    /**
     * Passes the radius straight to the GL surface found by id in the view's content.
     */
    fun setRadius2(radius: Float) {
        (view as BrushViewImpl).contentView.findViewById<BrushGLSurfaceView>(ViewIds.brushGLView)
            .setRadius(
                radius
            )
    }

    fun getColor(@ColorRes color: Int): Int = ContextCompat.getColor(context, color)

    override fun getState(): ToolModel = toolModel

    /**
     * The three drawing modes turn the eraser off; only onEraserClick turns it on.
     */
    fun onBrushArrowClick() {
        mode = BrushMode.ARROW
        (view as BrushViewImpl).setEraserEnabled(false)
    }

    fun onBrushClick() {
        mode = BrushMode.CIRCLE
        (view as BrushViewImpl).setEraserEnabled(false)
    }

    fun onBrushMarkerClick() {
        mode = BrushMode.MARKER
        (view as BrushViewImpl).setEraserEnabled(false)
    }

    fun onEraserClick() {
        mode = BrushMode.ERASER
        (view as BrushViewImpl).setEraserEnabled(true)
    }

    fun onRedoClick() {
        // Forward again to a stroke undone on the GL view, as UndoClickListener goes back.
        val redone = (view as BrushViewImpl).contentView.findViewById<BrushGLSurfaceView>(ViewIds.brushGLView).redo()
        // Counts up only when the GL view actually redid a stroke.
        if (redone) undoIndex = minOf(undoIndex + 1, UNDO_COUNT - 1)
        (view as BrushViewImpl).showUndoIndex(undoIndex, 0)
    }

    /** A stroke has ended (BrushSizeCallback): one more step to undo, at most the GL view's history keeps. */
    fun onBrushSizeChanged() {
        undoIndex = minOf(undoIndex + 1, UNDO_COUNT - 1)
        (view as BrushViewImpl).showUndoIndex(undoIndex, 0)
    }

    /** The colour strokes are drawn in: the one chosen in the palette. */
    val currentColor: Int get() = colorList.getOrNull(prevSelectedColorIndex)?.color ?: 0

    /**
     * Treats colorModel.id as its position in colorList: the old index is cleared and redrawn and
     * the new one is set, so moving from 2 to 5 refreshes both. An empty colorList or an
     * out-of-range index throws here, unlike currentColor, which falls back to 0.
     */
    fun onColorSelected(colorModel: ColorModel) {
            colorList[prevSelectedColorIndex].isActive = false
            colorModel.isActive = true
            (view as BrushViewImpl).setColorSelected(prevSelectedColorIndex)
            (view as BrushViewImpl).setColorSelected(colorModel.id)
            prevColorModel = colorModel
            prevSelectedColorIndex = colorModel.id
    }

    fun setTouchPoints(data: List<TouchData>) =
        (view as BrushViewImpl).showTouchPoints(data)


    /** The accessors the Java callbacks (BitmapBoundsCallback) use. */
    companion object {
        @JvmStatic fun getView(feature: BrushFeature): BrushTarget = feature.view

        @JvmStatic fun setPreviewBitmap(feature: BrushFeature, bitmap: Bitmap?) {
            feature.previewBitmap = bitmap
        }
    }

    enum class BrushMode {
        CIRCLE, ARROW, MARKER, LIGHT, ERASER;
    }
}
