/*
 * Applies brush-driven reshaping to the current photo with a RenderScript script, drawing live
 * strokes on a smaller on-screen bitmap and rendering the result once at full size on apply.
 * `open` must finish before any other call: it fetches the full image and builds full-size
 * allocations, then on the main thread creates the view, waits for its preview bitmap and builds
 * preview-sized allocations plus a float map. Each drag step in `onPositionChanged` runs one
 * kernel from `input` into `output` and shows the result. `applyFeature` renders through `details`
 * at full size and reports the bitmap. `close` releases the allocations, script and context.
 */
package app.editor.reshape

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.Float2
import android.renderscript.RenderScript
import android.renderscript.Type
import app.billing.commands.ResourceProvider as ResourceManager
import app.core.services.FeatureMarker as DispatchersProvider
import app.editor.R
import app.editor.feature.base.FeatureResult
import app.editor.feature.base.ToolFeature
import app.editor.model.EditorRouter
import app.editor.model.FilterToolModel
import app.editor.model.ToolModel
import app.editor.model.ToolType
import editor.view.EditorView
import app.face.mask.FaceRegion
import app.photo.pipeline.operation.BitmapOperation2 as BitmapOperation
import app.photo.pipeline.operation.ImageFetchOperation
import app.photo.pipeline.operation.execute
import com.norrebex.gradient.photo.ScriptC_reshape
import com.norrebex.gradient.photo.editor.feature.reshape.ReshapeControlView
import com.norrebex.gradient.photo.photoeditor.domain.AdjustableFilterParam
import com.norrebex.gradient.photo.photoeditor.domain.EditorLayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import java.util.Stack
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Doubles as its own coroutine scope, so every `launch` here is a child of `job` and can be
 * cancelled as a group from `close`.
 */
class ReshapeFeature(
    private val context: Context,
    private val editorView: EditorView,
    private val resourceManager: ResourceManager,
    router: EditorRouter,
    internal val dispatchersProvider: DispatchersProvider,
    private val editorLayer: EditorLayer,
    private val imageFetchOperation: ImageFetchOperation
) : ToolFeature(
    router,
    ToolType.RESHAPE
), CoroutineScope {

    /**
     * `onPositionChanged` has an empty branch for BLOAT, so a drag in that mode runs no kernel and
     * records its steps with mode FORM.
     */
    enum class ReshapeMode {
        FORM, DETAILS, BLOAT, RESTORE
    }

    lateinit var view: ReshapeView

    /**
     * Parent of every coroutine launched here; `close` cancels only its children, so `job` itself
     * stays active.
     */
    private val job = Job()

    override val coroutineContext: CoroutineContext
        get() = dispatchersProvider.unconfinedContext + job

    /**
     * Slider runs from -50 to 50 around 0, starting at 0.
     */
    override var toolModel: ToolModel = FilterToolModel(
        type = tool,
        title = resourceManager.getString(R.string.label_beauty_tool_reshape),
        icon = R.drawable.ic_icon_reshape
    ).withParams(
        AdjustableFilterParam(
            min = -50,
            mid = 0,
            max = 50,
            default = 0
        )
    )

    /**
     * The fields prefixed `preview`, other than `previewResultBitmap`, are sized to the full
     * fetched image (`resultBitmap`). `processedBitmap`, `input`, `output`, `map` and
     * `previewResultBitmap` are sized to the bitmap the view prepares.
     */
    private var previewBitmap: Bitmap? = null
    @JvmField var previewInput: Allocation? = null
    private var previewMap: Allocation? = null
    private var previewOutput: Allocation? = null
    private var processedBitmap: Bitmap? = null
    internal var input: Allocation? = null
    internal var output: Allocation? = null
    private var map: Allocation? = null

    internal var previewResultBitmap: Bitmap? = null
    @JvmField var resultBitmap: Bitmap? = null

    /**
     * Created on first use, which is inside `open`; `close` destroys it together with the script.
     */
    private val rs by lazy { RenderScript.create(context) }
    val script by lazy { ScriptC_reshape(rs) }

    @JvmField var reshapeMode = ReshapeMode.FORM

    /**
     * As recorded by `onPositionChanged`, `brushSize` holds the view's current scale, while
     * `scale` and `center` are null.
     */
    data class ReshapeCommand(
        val oldPoint: Float2?,
        val newPoint: Float2?,
        val brushSize: Float,
        val scale: Float?,
        val center: Float2?,
        val mode: ReshapeMode
    )

    /**
     * Each entry holds the commands for one stroke, so undo and redo work per stroke rather than
     * per touch move.
     */
    @JvmField var commandsStack = Stack<MutableList<ReshapeCommand>>()
    @JvmField var commandsRedoStack = Stack<MutableList<ReshapeCommand>>()

    /**
     * Null means no stroke is in progress; after each move it holds the previous touch point, so
     * every kernel run covers one segment.
     */
    @JvmField var oldPoint: PointF? = null

    /**
     * Needs `open` to have completed, because `processedBitmap`, `view`, `input` and `output` are
     * used with `!!` or passed straight to the script.
     */
    fun onPositionChanged(point: PointF) {
        val nativeWidth = processedBitmap!!.width.toFloat()
        val nativeHeight = processedBitmap!!.height.toFloat()
        // First move of a stroke: a new stroke makes the redo history invalid, and an empty
        // command list is pushed for the moves that follow.
        if (oldPoint == null) {
            oldPoint = point
            commandsRedoStack.clear()
            commandsStack.add(mutableListOf())
            view.updateUndoRedo(commandsStack.size, commandsRedoStack.size)
        }
        script.set_width(nativeWidth)
        script.set_height(nativeHeight)
        // Converts screen coordinates into bitmap pixels by removing the control view's
        // translation and dividing by the scale. For example, x 300 with translateX 100 at scale 2
        // becomes 100.
        script.set_oldPoint(
            Float2(
                (oldPoint!!.x - view.view.findViewById<ReshapeControlView>(R.id.reshapeControlView).translateX) / view.currentScale,
                (oldPoint!!.y - view.view.findViewById<ReshapeControlView>(R.id.reshapeControlView).translateY) / view.currentScale
            )
        )
        script.set_newPoint(
            Float2(
                (point.x - view.view.findViewById<ReshapeControlView>(R.id.reshapeControlView).translateX) / view.currentScale,
                (point.y - view.view.findViewById<ReshapeControlView>(R.id.reshapeControlView).translateY) / view.currentScale
            )
        )
        // Every mode uses -1 except RESTORE, which sets 1 before its kernel runs.
        script.set_direction(-1f)

        var mode = ReshapeMode.FORM
        when (reshapeMode) {
            ReshapeMode.FORM -> {
                mode = ReshapeMode.FORM
                // Radius shrinks as zoom grows, for example 2 / 2 = 1 at scale 2.
                script.set_radius(2f / view.currentScale)
                script.set_scale(view.currentScale)
                script.set_formSource(previewInput)
                script.forEach_form(input, output)
            }
            ReshapeMode.DETAILS -> {
                mode = ReshapeMode.DETAILS
                script.set_radius(3f / view.currentScale)
                script.set_scale(view.currentScale)
                script.set_detailsSource(previewInput)
                script.forEach_details(input, output)
            }
            ReshapeMode.BLOAT -> {
            }
            ReshapeMode.RESTORE -> {
                mode = ReshapeMode.RESTORE
                script.set_direction(1f)
                script.set_radius(3f / view.currentScale)
                script.set_scale(view.currentScale)
                script.set_restoreSource(previewInput)
                script.forEach_restore(input, output)
            }
        }

        // `output` has the same type as `input`, which comes from `processedBitmap`, so it matches
        // the size of `previewResultBitmap` copied from that bitmap.
        output?.copyTo(previewResultBitmap)
        view.setPreviewResultBitmap(previewResultBitmap)

        // The list pushed at the start of the stroke is still on top of the stack. Each move
        // appends the points as read back from the script after conversion.
        commandsStack.peek().add(
            ReshapeCommand(script.get_oldPoint(), script.get_newPoint(), view.currentScale, null, null, mode)
        )
        view.updateUndoRedo(commandsStack.size, commandsRedoStack.size)
        // Next move continues from this point.
        oldPoint = point
    }

    override fun photoPicked(bitmap: Bitmap) {
    }

    /**
     * Expects `center` as fractions of the image, scaling them by the full bitmap size. For
     * example, (0.5, 0.25) on a 1000×800 image gives (500, 200).
     */
    fun onCenterPositionChanged(center: PointF) {
        script.set_centerSource(previewInput)
        with(view) {
            script.set_center(
                Float2(
                    center.x * resultBitmap!!.width,
                    center.y * resultBitmap!!.height
                )
            )
        }
    }

    /**
     * Hides the layer list while loading and runs the full-size setup in the unconfined context
     * before switching to main.
     */
    override fun open(callback: () -> Unit) {
        editorView.hideLayerList()
        launch {
            resultBitmap = imageFetchOperation.execute()
            previewInput = Allocation.createFromBitmap(rs, resultBitmap!!)
            previewMap = Allocation.createTyped(rs, previewInput!!.type)
            // One float4 per pixel of the full image, reset by `resetMap` and bound as the
            // script's centre map.
            previewOutput = Allocation.createTyped(
                rs,
                Type.Builder(rs, Element.F32_4(rs)).setX(resultBitmap!!.width).setY(resultBitmap!!.height).create()
            )
            // A mutable copy, so `applyFeature` can later copy rendered pixels into it.
            previewBitmap = resultBitmap!!.copy(resultBitmap!!.config, true)
            script.set_centerMap(previewOutput)
            script.set_centerInput(previewInput)
            // The default centre is the middle of the full image.
            script.set_center(Float2(resultBitmap!!.width / 2f, resultBitmap!!.height / 2f))
            script.set_scale(1f)
            script.set_fullWidth(resultBitmap!!.width)
            script.set_fullHeight(resultBitmap!!.height)
            script.forEach_resetMap(previewOutput, previewOutput)

            // Creating and laying out the view needs the main thread.
            launch(dispatchersProvider.mainContext) {
                view = ReshapeFeatureView(
                    this@ReshapeFeature,
                    context,
                    toolModel,
                    editorView,
                    resultBitmap!!
                )

                // Suspends until the view is laid out and has produced its preview bitmap. The
                // callback must resume exactly once, or the rest of setup never runs.
                processedBitmap = suspendCoroutine { cont ->
                    view.runWhenLaidOut {
                        view.preparePreviewBitmap { bitmap ->
                                cont.resume(bitmap)
                        }
                    }
                }

                // Live strokes read and write allocations at preview size, not full size.
                input = Allocation.createFromBitmap(rs, processedBitmap)
                output = Allocation.createTyped(rs, input!!.type)
                map = Allocation.createTyped(
                    rs,
                    Type.Builder(rs, Element.F32_4(rs)).setX(processedBitmap!!.width).setY(processedBitmap!!.height)
                        .create()
                )
                // A mutable copy that receives each stroke's output for display.
                previewResultBitmap = processedBitmap!!.copy(processedBitmap!!.config, true)
                script.set_map(map)
                script.set_input(input)
                script.set_width(processedBitmap!!.width.toFloat())
                script.set_height(processedBitmap!!.height.toFloat())
                // Starts the map in its reset state before any stroke is drawn.
                script.forEach_resetMap(map, map)
                editorView.showLayerList()
                // The caller is notified only after both the full-size and preview setup are done.
                callback()
            }
        }
    }

    /**
     * Cancels running work first, so no launched block touches allocations while they are being
     * destroyed, then releases everything and empties both histories.
     */
    override fun close(callback: () -> Unit) {
        job.cancelChildren()
        view.updateUndoRedo(0, 0)
        view.clearArrayHiding()
        previewInput?.destroy()
        previewMap?.destroy()
        previewOutput?.destroy()
        input?.destroy()
        output?.destroy()
        map?.destroy()
        script.destroy()
        rs.destroy()
        previewResultBitmap = null
        previewBitmap = null
        processedBitmap = null
        commandsStack.clear()
        commandsRedoStack.clear()
        callback()
    }

    /**
     * Resets only the undo/redo display and hidden arrays. Allocations, the script and the
     * histories are left as they are.
     */
    override fun forceClose(callback: () -> Unit) {
        view.updateUndoRedo(0, 0)
        view.clearArrayHiding()
        callback()
    }

    /**
     * Zeroes both points and the radius, then runs `details` over the full-size `previewInput`
     * into `previewMap` with the preview-sized `map` still bound. The pixels are copied into
     * `previewBitmap`.
     */
    override fun applyFeature(callback: (String, FeatureResult) -> Unit) {
        editorView.hideLayerList()
        launch {
            script.set_map(map)
            script.set_width(previewBitmap!!.width.toFloat())
            script.set_height(previewBitmap!!.height.toFloat())
            script.set_newPoint(Float2(0f, 0f))
            script.set_oldPoint(Float2(0f, 0f))
            script.set_radius(0f)
            script.set_input(previewInput)
            script.forEach_details(previewInput, previewMap)
            previewMap?.copyTo(previewBitmap)
            launch(dispatchersProvider.mainContext) {
                // Resources are released only after the view finishes applying. `rs` stays alive
                // here, and `previewBitmap` is kept because it is the result.
                view.applyWithoutReset {
                    view.updateUndoRedo(0, 0)
                    previewInput?.destroy()
                    previewMap?.destroy()
                    previewOutput?.destroy()
                    input?.destroy()
                    output?.destroy()
                    map?.destroy()
                    script.destroy()
                    previewResultBitmap = null
                    processedBitmap = null
                    commandsStack.clear()
                    commandsRedoStack.clear()
                    editorView.showLayerList()
                    // Reports the result under this layer's id: the rendered bitmap as preview,
                    // the same bitmap as an operation, and every `FaceRegion` value as parts.
                    callback(
                        editorLayer.id,
                        FeatureResult.OperationResult(
                            preview = previewBitmap!!,
                            imageFetchOperation = imageFetchOperation,
                            operation = BitmapOperation(previewBitmap),
                            parts = FaceRegion.values()
                        )
                    )
                }
            }
        }
    }
}
