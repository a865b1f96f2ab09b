/*
 * Commits the reshape tool's edits at full resolution. On the first apply it records the current
 * transform as a command, then replays every origin command against the original-size allocations
 * and copies the outcome into the result bitmap. A nested launch on the main context closes the
 * view. Only once the view's close callback runs does it release the allocations and script, empty
 * every command stack, zero the undo/redo counts and hand the result to the action's callback.
 */
package app.editor.waist

import android.renderscript.Float2
import app.billing.DispatcherHolder
import app.editor.feature.base.FeatureResult
import app.face.mask.FaceRegion
import app.photo.pipeline.operation.BitmapOperation2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.applyFeatureCoroutine(
    action: ReshapeTool.ApplyFeatureAction
) = this.launch(
) {
    val toolState = action.tool


    // The flag lets the current transform be pushed only once while it stays set, so a second
    // apply adds no duplicate command.
    if (!toolState.isAllocationUpdated) {
        toolState.isAllocationUpdated = true
        // The pivot is negated for the translation, while the positive pivot becomes the center.
        toolState.commandsStackOrigin.add(
            ReshapeTool.ReshapeCommand(
                toolState.centerX,
                toolState.centerY,
                toolState.script.rotate,
                -toolState.pivotX,
                -toolState.pivotY,
                Float2(toolState.pivotX, toolState.pivotY),
                toolState.script.scale
            )
        )
    }

    // The loop replays a snapshot copy of the stack. Each command configures the script for the
    // original bitmap's full size and passes it inputAllocation and previewInput. Then
    // previewInput is copied back into inputAllocation, so the next command starts from the
    // previous command's pixels.
    toolState.commandsStackOrigin.cmds.toList().forEach {
        toolState.script.width = toolState.originalBitmap!!.width
        toolState.script.height = toolState.originalBitmap!!.height
        toolState.script.paramWidth = it.width
        toolState.script.paramHeight = it.height
        toolState.script.translateX = it.translateX
        toolState.script.translateY = it.translateY
        toolState.script.rotate = it.rotate
        toolState.script.scale = it.scale
        toolState.script.center = it.center
        toolState.script._inAllocation = toolState.inputAllocation
        toolState.script.setAllocations(toolState.inputAllocation, toolState.previewInput)
        toolState.inputAllocation?.copy2DRangeFrom(
            0,
            0,
            toolState.originalBitmap!!.width,
            toolState.originalBitmap!!.height,
            toolState.previewInput,
            0,
            0
        )
    }
    // After the replay, previewInput holds the full-size result, which is written into
    // resultBitmap.
    toolState.previewInput?.copyTo(
        toolState.resultBitmap
    )
    // The provider is cast to DispatcherHolder to get its main context, where the view calls run.
    launch((toolState.dispatchersProvider as DispatcherHolder).mainContext) {
        val view = (toolState.view as WaistFeatureView)
        view.closeWithCallback {


            toolState.editorView.refresh()
            // After these destroy calls, none of the allocations or the script can be used for
            // another replay.
            toolState.inputAllocation?.destroy()
            toolState.previewInput?.destroy()
            toolState.previewOutput?.destroy()
            toolState.originAllocation?.destroy()
            toolState.previewOrigin?.destroy()
            toolState.script.destroy()

            toolState.previewResultBitmap = null
            toolState.previewBitmap = null

            // All four stacks are emptied, and the undo/redo counts are set to zero to match.
            toolState.commandsStackOrigin.clear()
            toolState.commandsRedoStackOrigin.clear()
            toolState.commandsStack.clear()
            toolState.commandsRedoStack.clear()
            view.updateUndoRedo(0, 0)

            // The result bitmap is fetched twice: the preview copy must be non-null, and the other
            // is wrapped in a BitmapOperation2. Every FaceRegion value is reported as affected.
            action.onApplied(
                action.tool.editorLayer.id,
                FeatureResult.OperationResult(
                    preview = ReshapeTool.getResultBitmap(toolState)!!,
                    imageFetchOperation = ReshapeTool.getImageFetchOperation(toolState),
                    operation = BitmapOperation2(ReshapeTool.getResultBitmap(toolState)),
                    parts = FaceRegion.values(),
                )
            )

        }
    }
}
