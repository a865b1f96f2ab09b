/*
 * Redoes one reshape step by moving the newest command group from the redo stack to the undo
 * stack. Each command in the group is replayed through the feature's script, from input to output.
 * The result is copied into the preview bitmap, and the view is refreshed on the main dispatcher.
 */
package app.editor.reshape

import android.renderscript.Float2
import app.billing.DispatcherHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.reshapeRedoClick(
        reshapeFeature: ReshapeFeature
) {
    // A group holds every command from one gesture, and the whole group is replayed together.
    val commands = reshapeFeature.commandsRedoStack.pop()
    reshapeFeature.commandsStack.add(commands)
    for (command in commands) {
        when (command.mode) {
            ReshapeFeature.ReshapeMode.FORM -> {
                reshapeFeature.script.let {
                    // FORM, DETAILS and RESTORE commands must carry both points, and BLOAT
                    // commands must carry scale and center, or the non-null assertions throw.
                    it.setOldPoint(Float2(command.oldPoint!!.x, command.oldPoint.y))
                    it.setNewPoint(Float2(command.newPoint!!.x, command.newPoint.y))
                    it.setBrushSize(command.brushSize)
                    // The strength is fixed per mode on replay: -1 for FORM and DETAILS, 2 for
                    // BLOAT and 1 for RESTORE.
                    it.setStrength(-1f)
                    it.setPreviewInput(reshapeFeature.previewInput)
                    it.applyForm(reshapeFeature.input, reshapeFeature.output)
                }
            }
            ReshapeFeature.ReshapeMode.DETAILS -> {
                reshapeFeature.script.let {
                    it.setOldPoint(Float2(command.oldPoint!!.x, command.oldPoint.y))
                    it.setNewPoint(Float2(command.newPoint!!.x, command.newPoint.y))
                    it.setBrushSize(command.brushSize)
                    it.setStrength(-1f)
                    it.setPreviewDetails(reshapeFeature.previewInput)
                    it.applyDetails(reshapeFeature.input, reshapeFeature.output)
                }
            }
            ReshapeFeature.ReshapeMode.BLOAT -> {
                reshapeFeature.script.let {
                    it.setBrushSize(command.brushSize)
                    it.setScale(command.scale!!)
                    it.setCenter(command.center!!)
                    it.setStrength(2f)
                    it.applyBloat(reshapeFeature.input, reshapeFeature.output)
                }
            }
            ReshapeFeature.ReshapeMode.RESTORE -> {
                reshapeFeature.script.let {
                    it.setOldPoint(Float2(command.oldPoint!!.x, command.oldPoint.y))
                    it.setNewPoint(Float2(command.newPoint!!.x, command.newPoint.y))
                    it.setBrushSize(command.brushSize)
                    it.setStrength(1f)
                    it.setPreviewOutput(reshapeFeature.previewInput)
                    it.applyRestore(reshapeFeature.input, reshapeFeature.output)
                }
            }
            else -> Unit
        }
    }
    // The replay runs on the caller's thread. If output is null, the preview bitmap keeps its old
    // pixels, but the view still refreshes.
    reshapeFeature.output?.copyTo(reshapeFeature.previewResultBitmap)
    // Only the view updates are sent to the main dispatcher.
    launch((reshapeFeature.dispatchersProvider as DispatcherHolder).mainContext) {
        reshapeFeature.view.setOriginalBitmap(reshapeFeature.previewResultBitmap)
        reshapeFeature.view.setProgressVisible(false)
        // The sizes are counted after the move, so undo 3 and redo 1 become 4 and 0.
        reshapeFeature.view.updateUndoRedo(reshapeFeature.commandsStack.size, reshapeFeature.commandsRedoStack.size)
    }
}
