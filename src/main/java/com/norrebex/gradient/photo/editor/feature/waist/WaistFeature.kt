package com.norrebex.gradient.photo.editor.feature.waist

import android.content.Context
import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Float2
import android.renderscript.RenderScript
import com.norrebex.gradient.photo.ScriptC_waist
import com.norrebex.gradient.photo.android.core.model.ResourceManager
import com.norrebex.gradient.photo.android.core.model.SubscriptionsManager
import com.norrebex.gradient.photo.core.model.DispatchersProvider
import com.norrebex.gradient.photo.editor.R
import app.editor.feature.base.FeatureResult
import com.norrebex.gradient.photo.editor.feature.base.ToolFeature
import com.norrebex.gradient.photo.editor.model.EditorRouter
import app.editor.model.FilterToolModel
import app.editor.model.ToolModel
import app.editor.model.ToolType
import com.norrebex.gradient.photo.editor.model.WaistToolParams
import editor.view.EditorView
import com.norrebex.gradient.photo.photoeditor.domain.AdjustableFilterParam
import com.norrebex.gradient.photo.photoeditor.domain.EditorLayer
import app.photo.pipeline.operation.ImageFetchOperation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import java.util.Stack

class WaistFeature(
    private val context: Context,
    private val editorView: EditorView,
    private val resourceManager: ResourceManager,
    router: EditorRouter,
    private val dispatchersProvider: DispatchersProvider,
    private val editorLayer: EditorLayer,
    private val imageFetchOperation: ImageFetchOperation,
    private val subscriptionsManager : SubscriptionsManager
) : ToolFeature(router, ToolType.WAIST), CoroutineScope {

    private var processedBitmap: Bitmap? = null
    private var width = 0F
    private var height = 0F
    private var centerX = 0F
    private var centerY = 0F

    private lateinit var view: IWaistView
    private var input: Allocation? = null
    private var output: Allocation? = null
    private var previewOutput: Allocation? = null
    private var previewOrigin: Allocation? = null
    private var previewInput: Allocation? = null
    private var resultBitmap: Bitmap? = null
    private var previewBitmap: Bitmap? = null
    private var previewResultBitmap: Bitmap? = null
    private var waistToolParams: WaistToolParams? = null

    /**
     * The slider runs from -50 to 50 and starts at the neutral value 0.
     */
    override var toolModel: ToolModel = FilterToolModel(
        tool = tool,
        name = resourceManager.getString(R.string.label_beauty_tool_waist),
        smallIcon = R.drawable.ic_waist
    ).withParams(AdjustableFilterParam(minValue = -50, value = 0, maxValue = 50, defaultValue = 0))

    private val rs: RenderScript by lazy { RenderScript.create(context) }
    private val script : ScriptC_waist by lazy { ScriptC_waist(rs) }

    private val commandsStack = Stack<WaistCommand>()
    private val commandsRedoStack = Stack<WaistCommand>()
    private val commandsStackOrigin = Stack<WaistCommand>()
    private val commandsRedoStackOrigin = Stack<WaistCommand>()
    private var isAllocationUpdated = true

    /**
     * Each access builds a new SupervisorJob, so launches here share no parent job and one failing
     * does not cancel another.
     */
    override val coroutineContext: CoroutineContext
        get() = dispatchersProvider.defaultContext + SupervisorJob()

    override fun forceClose(callback: () -> Unit) {
        view.show(callback)
    }

    override fun open(callback: () -> Unit) {
        editorView.hideLayerList()
        launch {
            processedBitmap = imageFetchOperation.execute()
            // The input and output allocations are full-size. resultBitmap is a mutable copy that
            // output is later copied into.
            input = Allocation.createFromBitmap(rs, processedBitmap!!, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT)
            output = Allocation.createFromBitmap(rs, processedBitmap!!, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT)
            resultBitmap = processedBitmap!!.copy(processedBitmap!!.config, true)
            script._imageWidth = processedBitmap!!.width
            script._imageWidth = processedBitmap!!.height
            // Building and opening the view touches the UI, so it runs on the main context.
            launch(dispatchersProvider.mainContext) {
                view = WaistFeatureView(this@WaistFeature, context, toolModel, editorView, processedBitmap!!)
                // the preview bitmap is delivered by the view once it is shown
                previewBitmap = suspendCoroutine { continuation ->
                    view.open {
                        (view as WaistFeatureView).requestPreviewBitmap { bitmap -> continuation.resume(bitmap) }
                    }
                }
                // These three allocations start from the same preview bitmap and can only be made
                // after the view has delivered it.
                previewOutput = Allocation.createFromBitmap(rs, previewBitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT)
                previewOrigin = Allocation.createFromBitmap(rs, previewBitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT)
                previewInput = Allocation.createFromBitmap(rs, previewBitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT)
                previewResultBitmap = previewBitmap!!.copy(previewBitmap!!.config, true)
                // The script is switched to the preview size because every allocation made after
                // this point is preview-sized.
                script._imageWidth = previewBitmap!!.width
                script._imageHeight = previewBitmap!!.height
                editorView.refresh()
                callback()
            }
        }
    }

    /**
     * Allocations are destroyed before the script and the RenderScript context they were created
     * from.
     */
    override fun close(callback: () -> Unit) {
        view.hide()
        input?.destroy()
        output?.destroy()
        previewOutput?.destroy()
        previewInput?.destroy()
        previewOrigin?.destroy()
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

        // The flag is false only while a change is pending, so the first update after that change
        // records one undo step and later updates skip this block until the flag is set again.
        if(!isAllocationUpdated){
            isAllocationUpdated = true
            // Copies previewInput into previewOutput over the whole preview size.
            previewOutput?.copy2DRangeFrom(0, 0, previewBitmap!!.width, previewBitmap!!.height, previewInput, 0, 0)
            commandsStack.add(
                WaistCommand(
                    script._width,
                    script._height,
                    script._rotate,
                    script._translateX,
                    script._translateY,
                    script._center,
                    script._scale
                )
            )
            // This command pairs with the one just pushed, so commandsStack and
            // commandsStackOrigin always grow together and stay the same size. It uses this
            // feature's width, height and center, with the negated center as the translation.
            var newCommandStackOrigin =
                WaistCommand(
                    width,
                    height,
                    script._rotate,
                    -centerX,
                    -centerY,
                    Float2(centerX, centerY),
                    script._scale
                )
            commandsStackOrigin.add(newCommandStackOrigin)
            // Recording a new step makes any redo history invalid, so both redo stacks are emptied
            // together.
            commandsRedoStack.clear()
            commandsRedoStackOrigin.clear()
            (view as WaistFeatureView).updateUndoRedo(commandsStack.size, commandsRedoStack.size)
        }
        val x = xy.first
        val y = xy.second
        // A missing scale on either axis is treated as 1, which means no scaling on that axis.
        val scaleX = scaleX ?: 1F
        val scaleY = scaleY ?: 1F
        waistToolParams = WaistToolParams(x , y, currentScale, currentAngle, scaleX, scaleY)
    }

    override fun photoPicked(bitmap: Bitmap) {

    }

    data
    /**
     * Holds a snapshot of the script's transform values for one undo step.
     */
    class WaistCommand(
        val width: Float,
        val height: Float,
        val rotate: Float,
        val translateX: Float,
        val translateY: Float,
        val center: Float2,
        val scale: Float
    )

    override fun applyFeature(callback: (String, FeatureResult) -> Unit) {
        doIfSubscribed(subscriptionsManager){
            editorView.hideLayerList()
            launch {
                // The result is null if open has not yet created output or resultBitmap. In that
                // case only a refresh happens and nothing is saved.
                val bitmap = output?.let { allocation ->
                    resultBitmap?.also { allocation.copyTo(it) }
                }
                if (bitmap == null) {
                    editorView.refresh()
                    return@launch
                }
                // The first layer's bitmap is replaced with the full-size result.
                editorLayer.first().bitmap = bitmap
                isAllocationUpdated = true
                editorView.refresh()
                callback(resourceManager.getString(R.string.label_beauty_tool_waist), FeatureResult.SAVE)
            }
        }

    }
}
