/*
 * Drives a height-adjustment tool over a photo. open fetches the image on the default context,
 * builds a HeightEditorView on the main context and, once that view is ready, allocates a blank
 * bitmap of the same size and config with a Canvas over it. The view fills the current and Origin
 * rect sets, and saveState snapshots both sets onto parallel undo stacks and reports the counts
 * back to the view. applyFeature records the pending edit and hands off to
 * HeightApplyResultCoroutine, while close and forceClose empty every stack and drop the bitmap.
 * open must run first, because close and applyFeature read the lateinit view.
 */
package app.photo.height.controls

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import app.core.services.FeatureMarker
import app.res.string.DrawableRes
import app.res.string.StringIds
import app.editor.feature.base.BaseToolPresenter
import app.editor.feature.base.ToolFeature
import app.editor.feature.base.FeatureResult
import app.editor.model.EditorModule
import app.editor.model.FilterToolModel
import app.editor.model.ToolModel
import app.editor.model.ToolType
import editor.view.EditorView
import app.photo.pipeline.operation.ImageFetchOperation
import app.photo.pipeline.operation.execute
import app.billing.commands.CommandTag
import app.billing.commands.ResourceProvider
import com.norrebex.gradient.photo.photoeditor.domain.AdjustableFilterParam
import com.norrebex.gradient.photo.photoeditor.domain.EditorLayer
import java.util.Stack
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class HeightFeature(
    private val context: Context,
    internal val editorView: EditorView,
    private val resourceManager: ResourceProvider,
    router: EditorModule,
    internal val dispatchersProvider: FeatureMarker,
    internal val editorLayer: EditorLayer,
    private val imageFetchOperation: ImageFetchOperation,
    private val subscriptionsManager: CommandTag
) : ToolFeature(router, ToolType.HEIGHT), CoroutineScope {

    /**
     * The current mapping as three bands (leftTop, center, rightBottom), each with a source and a
     * destination rect; once leftTopSrc is non-null, saveState requires all six to be set or the
     * !! throws.
     */
    @JvmField var leftTopSrc: Rect? = null
    @JvmField var leftTopDst: Rect? = null
    @JvmField var centerSrc: Rect? = null
    @JvmField var centerDst: Rect? = null
    @JvmField var rightBottomSrc: Rect? = null
    @JvmField var rightBottomDst: Rect? = null

    /**
     * A second set of six rects, recorded into commandsOrigin at the same moment the current set
     * goes into commands.
     */
    @JvmField var leftTopOriginSrc: Rect? = null
    @JvmField var leftTopOriginDst: Rect? = null
    @JvmField var centerOriginSrc: Rect? = null
    @JvmField var centerOriginDst: Rect? = null
    @JvmField var rightBottomOriginSrc: Rect? = null
    @JvmField var rightBottomOriginDst: Rect? = null

    /**
     * Output size stored as width and height in each command pushed onto commands.
     */
    @JvmField var resultWidth = 0
    @JvmField var resultHeight = 0

    @JvmField var resultWidthOrigin = 0
    @JvmField var resultHeightOrigin = 0

    @JvmField var processedBitmap: Bitmap? = null

    lateinit var view: HeightControlContract

    @JvmField var canvas: Canvas? = null
    @JvmField var resultBitmap: Bitmap? = null

    /**
     * Each recorded save pushes exactly one entry onto commands and one onto commandsOrigin, so
     * the two stacks keep the same size; the redo stacks are always cleared together.
     */
    @JvmField val commands = Stack<HeightCommand>()
    @JvmField val redoCommands = Stack<HeightCommand>()
    @JvmField val commandsOrigin = Stack<HeightCommand>()
    @JvmField val redoCommandsOrigin = Stack<HeightCommand>()

    /**
     * The slider runs from -50 to 50 and is centred on and starts at 0.
     */
    override var toolModel: ToolModel = FilterToolModel(
        type = this.tool,
        title = resourceManager.getString(StringIds.label_beauty_tool_height),
        icon = DrawableRes.ic_beauty_height
    ).withParams(AdjustableFilterParam(min = -50, mid = 0, max = 50, default = 0))

    /**
     * Every read builds a new Job, so each launch from this scope gets its own parent job rather
     * than a shared one.
     */
    override val coroutineContext: CoroutineContext
        get() = dispatchersProvider.defaultContext + Job()

    /**
     * Snapshot of one state: the six band rects plus the output size, compared by value as a data
     * class.
     */
    data class HeightCommand(
        @JvmField val leftTopSrc: Rect,
        @JvmField val leftTopDst: Rect,
        @JvmField val centerSrc: Rect,
        @JvmField val centerDst: Rect,
        @JvmField val rightBottomSrc: Rect,
        @JvmField val rightBottomDst: Rect,
        @JvmField val width: Int,
        @JvmField val height: Int
    )

    override fun photoPicked(bitmap: Bitmap) = Unit

    override fun close(callback: () -> Unit) {
        clear()
        view.updateHistory(0, 0)
        view.close()
        callback.invoke()
    }

    override fun applyFeature(callback: (resultText: String, featureResult: FeatureResult) -> Unit) {
        doIfSubscribed(subscriptionsManager) {
            view.updateHistory(0, 0)
            editorView.hideLayerList()
            // Records the last pending edit and clears redo before the apply coroutine reads the
            // stacks.
            saveState(true)
            launch {
                HeightApplyResultCoroutine(this, this@HeightFeature, callback)()
            }
        }
    }

    fun saveState(isSaveState: Boolean, isClearRedo: Boolean = true) {
        // Runs even when isSaveState is false, so callers can ask the view to prepare without
        // recording anything.
        view.prepareState()

        if (isSaveState) {
            if (isClearRedo) {
                redoCommands.clear()
                redoCommandsOrigin.clear()
            }
            // The null check on leftTopSrc alone decides whether anything is pushed; with no
            // pending edit, only the history counts are re-sent.
            if (leftTopSrc != null) {
                commands.add(
                    HeightCommand(
                        leftTopSrc!!,
                        leftTopDst!!,
                        centerSrc!!,
                        centerDst!!,
                        rightBottomSrc!!,
                        rightBottomDst!!,
                        resultWidth,
                        resultHeight
                    )
                )
                commandsOrigin.add(
                    HeightCommand(
                        leftTopOriginSrc!!,
                        leftTopOriginDst!!,
                        centerOriginSrc!!,
                        centerOriginDst!!,
                        rightBottomOriginSrc!!,
                        rightBottomOriginDst!!,
                        resultWidthOrigin,
                        resultHeightOrigin
                    )
                )
            }

            // For example, three recorded saves with redo cleared give updateHistory(3, 0).
            val undoStep = commands.size
            val redoStep = redoCommands.size

            view.updateHistory(undoStep, redoStep)

            // Nulling leftTopSrc means a repeated save records nothing until the view sets it
            // again.
            leftTopSrc = null

        }
    }

    override fun forceClose(callback: () -> Unit) {
        close(callback = callback)
    }

    override fun open(callback: () -> Unit) {
        editorView.hideLayerList()
        launch {
            // The fetch runs on this scope's default context; the view is built only after it
            // returns, on the main context.
            processedBitmap = imageFetchOperation.execute()
            launch(dispatchersProvider.mainContext) {
                view = HeightEditorView(
                    control = this@HeightFeature,
                    context = context,
                    toolModel = toolModel,
                    editorView = editorView,
                    processedBitmap = processedBitmap!!
                )
                view.runOnReady {
                    // Created only once the view reports ready, so canvas and resultBitmap stay
                    // null until then, and the blank bitmap matches processedBitmap's width,
                    // height and config.
                    resultBitmap = Bitmap.createBitmap(
                        processedBitmap!!.width,
                        processedBitmap!!.height,
                        processedBitmap!!.config
                    )
                    canvas = Canvas(resultBitmap!!)
                    editorView.refresh()
                    callback.invoke()
                }
            }
        }
    }

    /** HeightApplyResultCoroutine's names for the panel and the photo's fetch. */
    val heightView get() = view
    val filterUndoCache get() = imageFetchOperation

    /**
     * Empties undo and redo for both rect sets and drops the drawing target; close calls it before
     * zeroing the view's history.
     */
    fun clear() {
        commands.clear()
        redoCommands.clear()

        commandsOrigin.clear()
        redoCommandsOrigin.clear()

        canvas = null

        resultBitmap = null
    }


    /**
     * With mask 2 the redo stacks are cleared whatever isClearRedo says (mask 2, false gives
     * true); with mask 0 the passed isClearRedo is used as given.
     */
    companion object {
        /** The mode buttons' call of saveState with isClearRedo left at its default (bit 2 of mask). */
        @JvmStatic
        fun `saveState$default`(feature: HeightFeature, isSaveState: Boolean, isClearRedo: Boolean, mask: Int) =
            feature.saveState(isSaveState, mask and 2 != 0 || isClearRedo)
    }
}
