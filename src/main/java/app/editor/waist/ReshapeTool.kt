/*
 * Runs a RenderScript-based waist reshape tool. open fetches the photo in the background and
 * builds full-size allocations and a mutable result copy from it. It then creates the panel on the
 * main context, waits for the panel to deliver a preview bitmap, and builds the preview
 * allocations from that bitmap. Each edit recorded by updateCurrentStickerParams pushes one entry
 * onto each of two parallel undo stacks. applyFeature hands the work to applyFeatureCoroutine, and
 * close frees the allocations, the script and the context. open's main-context block must finish
 * before forceClose, close or a recorded edit, because all three read view.
 */
package app.editor.waist

import android.content.Context
import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Float2
import android.renderscript.RenderScript
import app.WaistScript
import app.billing.commands.ResourceProvider
import app.billing.commands.CommandTag
import app.core.services.FeatureMarker
import com.norrebex.gradient.photo.editor.R
import app.editor.feature.base.FeatureResult
import app.editor.feature.base.ToolFeature
import app.editor.model.EditorModule
import app.editor.model.FilterToolModel
import app.editor.model.ToolModel
import app.editor.model.ToolType
import app.editor.model.RectRegion
import editor.view.EditorView
import com.norrebex.gradient.photo.photoeditor.domain.AdjustableFilterParam
import com.norrebex.gradient.photo.photoeditor.domain.EditorLayer
import app.photo.pipeline.operation.ImageFetchOperation
import app.photo.pipeline.operation.execute
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import java.util.Stack

class ReshapeTool(
    private val context: Context,
    internal val editorView: EditorView,
    private val resourceManager: ResourceProvider,
    router: EditorModule,
    internal val dispatchersProvider: FeatureMarker,
    internal val editorLayer: EditorLayer,
    private val imageFetchOperation: ImageFetchOperation,
    private val subscriptionsManager : CommandTag
) : ToolFeature(router, ToolType.WAIST), CoroutineScope {

    @JvmField var originalBitmap: Bitmap? = null
    /**
     * Stored in the width and height slots of each origin command, not the script's size values.
     */
    @JvmField var centerX = 0F
    @JvmField var centerY = 0F
    /**
     * The pivot goes into an origin command negated as the translation and unchanged as the
     * center: a pivot of (30, 40) gives a translation of (-30, -40) and a center of (30, 40).
     */
    @JvmField var pivotX = 0F
    @JvmField var pivotY = 0F

    /**
     * Assigned only inside open's main-context block, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: WaistViewCallbacks
    /**
     * This and previewInput are built from the full-size photo; previewOutput, previewOrigin and
     * originAllocation are built from the preview bitmap.
     */
    @JvmField var inputAllocation: Allocation? = null
    @JvmField var previewInput: Allocation? = null
    @JvmField var previewOutput: Allocation? = null
    @JvmField var previewOrigin: Allocation? = null
    /**
     * Copied back over previewOutput each time a command is recorded.
     */
    @JvmField var originAllocation: Allocation? = null
    @JvmField var resultBitmap: Bitmap? = null
    @JvmField var previewBitmap: Bitmap? = null
    @JvmField var previewResultBitmap: Bitmap? = null
    /**
     * Holds the RectRegion built by the latest updateCurrentStickerParams call.
     */
    @JvmField var params: RectRegion? = null

    /**
     * The slider runs from -50 to 50 and starts at 0.
     */
    override var toolModel: ToolModel = FilterToolModel(
        type = tool,
        title = resourceManager.getString(R.string.label_beauty_tool_waist),
        icon = R.drawable.ic_waist
    ).withParams(AdjustableFilterParam(min = -50, mid = 0, max = 50, default = 0))

    /**
     * Created on first access, which is the first allocation in open, and destroyed in close after
     * the script.
     */
    private val rs: RenderScript by lazy { RenderScript.create(context) }
    val script : WaistScript by lazy { WaistScript(rs) }

    /**
     * Each recorded edit adds one entry to this stack and one to commandsStackOrigin, so the two
     * stay the same size; both redo stacks are cleared at that moment.
     */
    @JvmField val commandsStack = Stack<ReshapeCommand>()
    @JvmField val commandsRedoStack = Stack<ReshapeCommand>()
    @JvmField val commandsStackOrigin = Stack<ReshapeCommand>()
    @JvmField val commandsRedoStackOrigin = Stack<ReshapeCommand>()
    /**
     * Starts true, so a call records a command only after this flag has been set to false;
     * recording sets it back to true.
     */
    @JvmField var isAllocationUpdated = true

    /**
     * Each read builds a new SupervisorJob, so the coroutines launched here share no parent job
     * and are not cancelled together.
     */
    override val coroutineContext: CoroutineContext
        get() = dispatchersProvider.defaultContext + SupervisorJob()

    /**
     * Hands the callback to the panel and frees nothing, unlike close.
     */
    override fun forceClose(callback: () -> Unit) {
        view.show(callback)
    }

    override fun open(callback: () -> Unit) {
        editorView.hideLayerList()
        // The fetch and the full-size allocations run on the default context; the panel work then
        // moves to the main context.
        launch {
            originalBitmap = imageFetchOperation.execute()
            inputAllocation = Allocation.createFromBitmap(rs, originalBitmap!!, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT)
            previewInput = Allocation.createFromBitmap(rs, originalBitmap!!, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT)
            // A mutable copy that holds the full-size result.
            resultBitmap = originalBitmap!!.copy(originalBitmap!!.config, true)
            // These full-size dimensions are replaced by the preview's dimensions later in open,
            // so after open the script works at preview size.
            script._imageWidth = originalBitmap!!.width
            script._imageHeight = originalBitmap!!.height
            launch(dispatchersProvider.mainContext) {
                view = WaistFeatureView(this@ReshapeTool, context, toolModel, editorView, originalBitmap!!)
                // the preview bitmap is delivered by the view once it is shown
                previewBitmap = suspendCoroutine { continuation ->
                    view.open {
                        (view as WaistFeatureView).setupPreviewImage { bitmap -> continuation.resume(bitmap) }
                    }
                }
                // These allocations need the preview's size, so they can only be built after the
                // panel delivers the bitmap.
                previewOutput = Allocation.createFromBitmap(rs, previewBitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT)
                previewOrigin = Allocation.createFromBitmap(rs, previewBitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT)
                originAllocation = Allocation.createFromBitmap(rs, previewBitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT)
                previewResultBitmap = previewBitmap!!.copy(previewBitmap!!.config, true)
                script._imageWidth = previewBitmap!!.width
                script._imageHeight = previewBitmap!!.height
                // The editor refreshes and the callback fires only after every preview allocation
                // exists.
                editorView.refresh()
                callback()
            }
        }
    }

    override fun close(callback: () -> Unit) {
        view.show {}
        inputAllocation?.destroy()
        previewInput?.destroy()
        previewOutput?.destroy()
        originAllocation?.destroy()
        previewOrigin?.destroy()
        // The allocations and the script are destroyed before the RenderScript context they were
        // created with.
        script.destroy()
        rs.destroy()
        resultBitmap = null
        previewResultBitmap = null
        previewBitmap = null
        commandsRedoStackOrigin.clear()
        commandsRedoStack.clear()
        commandsStack.clear()
        commandsStackOrigin.clear()
        (view as WaistFeatureView).updateUndoRedo(0, 0)
        callback()
    }

    /**
     * Запоминает параметры трансформации стикера; если аллокация ещё не обновлена,
     * фиксирует текущее состояние скрипта в стеках команд
     */

    fun updateCurrentStickerParams(
        xy: Pair<Float, Float>,
        currentScale: Float,
        currentAngle: Float,
        scaleX: Float?,
        scaleY: Float?
    ){

        // Records at most one command per time the flag goes false.
        if(!isAllocationUpdated){
            isAllocationUpdated = true
            // Restores the preview output from the untouched preview copy before the command is
            // pushed.
            previewOutput?.copy2DRangeFrom(0, 0, previewBitmap!!.width, previewBitmap!!.height, originAllocation, 0, 0)
            // Saves the script's current globals as one undo step.
            commandsStack.add(
                ReshapeCommand(
                    script._width,
                    script._height,
                    script._rotate,
                    script._translateX,
                    script._translateY,
                    script._center,
                    script._scale
                )
            )
            var newCommandStackOrigin =
                ReshapeCommand(
                    centerX,
                    centerY,
                    script._rotate,
                    -pivotX,
                    -pivotY,
                    Float2(pivotX, pivotY),
                    script._scale
                )
            commandsStackOrigin.add(newCommandStackOrigin)
            // A new edit makes any redone history unreachable, so both redo stacks are emptied.
            commandsRedoStack.clear()
            commandsRedoStackOrigin.clear()
            (view as WaistFeatureView).updateUndoRedo(commandsStack.size, commandsRedoStack.size)
        }
        val x = xy.first
        val y = xy.second
        // A null scale becomes 1, so the region keeps that axis unscaled.
        val scaleX = scaleX ?: 1F
        val scaleY = scaleY ?: 1F
        params = RectRegion(x , y, currentScale, currentAngle, scaleX, scaleY)
    }

    override fun photoPicked(bitmap: Bitmap) {

    }

    /**
     * Being a data class, two commands with equal fields compare equal.
     */
    data
    class ReshapeCommand(
        val width: Float,
        val height: Float,
        val rotate: Float,
        val translateX: Float,
        val translateY: Float,
        val center: Float2,
        val scale: Float
    )

    override fun applyFeature(callback: (String, FeatureResult) -> Unit) {
        /**
         * Runs the body only when doIfSubscribed allows it for subscriptionsManager.
         */
        doIfSubscribed(subscriptionsManager){
            editorView.hideLayerList()
            launch {
                // Nothing is saved if open has not yet created previewInput or resultBitmap. In that
                // case only a refresh happens.
                if (previewInput == null || resultBitmap == null) {
                    editorView.refresh()
                    return@launch
                }
                // ApplyFeatureCoroutine replays the edits on the full-size photo and hands the result on.
                applyFeatureCoroutine(ApplyFeatureAction(this@ReshapeTool, callback))
            }
        }

    }

    /** What the apply step gets: the tool and the callback that commits its result. */
    class ApplyFeatureAction(val tool: ReshapeTool, val onApplied: (String, FeatureResult) -> Unit)

    companion object {
        /** The apply step's names for the full-size result and the photo's fetch. */
        fun getResultBitmap(tool: ReshapeTool) = tool.resultBitmap

        fun getImageFetchOperation(tool: ReshapeTool) = tool.imageFetchOperation
    }
}

/** The undo step's name for the panel. */
internal fun ReshapeTool.getView() = view

/** The steps' name for a stack's commands. */
internal val <T> Stack<T>.cmds: Stack<T> get() = this
