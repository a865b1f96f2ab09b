/*
 * Redoes one reshape step on the preview. It moves the top command of each redo stack onto its
 * matching command stack, resets the working allocations from previewOrigin, and replays every
 * preview command in order. It then shows the result and updates the undo/redo counts on the main
 * context. The origin stack only receives the moved command, which applyFeatureCoroutine later
 * replays at full size.
 */
package app.editor.waist

import app.billing.DispatcherHolder
import app.common.base.LaunchBlock
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.redoCoroutine(
    toolState: ReshapeTool
) {
    // Both redo stacks are popped in step, which keeps the preview and origin histories paired.
    val cmd = toolState.commandsRedoStack.pop()
    val cmdO = toolState.commandsRedoStackOrigin.pop()
    toolState.commandsStack.add(cmd)
    toolState.commandsStackOrigin.add(cmdO)
    val list = toolState.commandsStack.cmds.toList().iterator()
    // Both working allocations are reset to the untouched preview, so the replay starts from the
    // original image and not from the last result.
    toolState.previewOutput?.copy2DRangeFrom(
        0,
        0,
        toolState.previewBitmap!!.width,
        toolState.previewBitmap!!.height,
        toolState.previewOrigin,
        0,
        0
    )
    toolState.originAllocation?.copy2DRangeFrom(
        0,
        0,
        toolState.previewBitmap!!.width,
        toolState.previewBitmap!!.height,
        toolState.previewOrigin,
        0,
        0
    )
    // For each command, the script is configured and given previewOutput and originAllocation.
    // Then originAllocation is copied into previewOutput, so the next command builds on it.
    while (list.hasNext()) {
        val it = list.next()
        toolState.script.paramWidth = it.width
        toolState.script.paramHeight = it.height
        toolState.script.translateX = it.translateX
        toolState.script.translateY = it.translateY
        toolState.script.rotate = it.rotate
        toolState.script.scale = it.scale
        toolState.script.center = it.center
        toolState.script.setAllocations(
            toolState.previewOutput,
            toolState.originAllocation
        )
        toolState.previewOutput?.copy2DRangeFrom(
            0,
            0,
            toolState.previewBitmap!!.width,
            toolState.previewBitmap!!.height,
            toolState.originAllocation,
            0,
            0
        )
    }
    // After the loop, originAllocation holds the final preview image.
    toolState.originAllocation?.copyTo(toolState.previewResultBitmap)
    toolState.previewOutput?.copy2DRangeFrom(
        0,
        0,
        toolState.previewBitmap!!.width,
        toolState.previewBitmap!!.height,
        toolState.originAllocation,
        0,
        0
    )

    // The counts shown come from the preview stacks; the origin stacks are not consulted.
    this.launch(
        context = (toolState.dispatchersProvider as DispatcherHolder).mainContext
    ) {
        (toolState.view as WaistFeatureView).updateImage(toolState.previewResultBitmap!!)
        (toolState.view as WaistFeatureView).showLoader(false)
        (toolState.view as WaistFeatureView).updateUndoRedo(toolState.commandsStack.cmds.size,toolState.commandsRedoStack.size)

    }
}

/** The redo step as the panel's listener launches it. */
class RedoCoroutine(private val toolState: ReshapeTool, completion: Continuation<*>?) : LaunchBlock() {
    /**
     * The call returns once the main-context update has been launched, not when it finishes.
     */
    override suspend fun run(scope: CoroutineScope) = scope.redoCoroutine(toolState)
}
