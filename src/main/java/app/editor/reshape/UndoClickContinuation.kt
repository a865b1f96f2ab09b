/*
 * Undoes the latest group of reshape commands. The group is popped from commandsStack and pushed
 * onto commandsRedoStack. Each command in the group is then replayed through script from input to
 * output, and the output is copied into previewResultBitmap. On the main context, the view then
 * shows that bitmap, hides its progress and gets the new stack sizes.
 */
package app.editor.reshape

import android.renderscript.Float2
import app.editor.reshape.ReshapeFeature.ReshapeMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun ReshapeFeature.undoClick(coroutineScope: CoroutineScope) {
    // Requires commandsStack to be non-empty; nothing here checks it.
    val commands = commandsStack.pop()
    commandsRedoStack.add(commands)
    // The group is walked from last to first; a group of three commands runs indices 2, 1, 0.
    for (i in commands.indices.reversed()) {
        val command = commands[i]
        when (command.mode) {
            ReshapeMode.FORM -> {
                // Points are copied into new Float2 values; for this mode a null oldPoint or
                // newPoint throws.
                script.oldPoint =
                    command.oldPoint!!.let { Float2(it.x, it.y) }
                script.newPoint =
                    command.newPoint!!.let { Float2(it.x, it.y) }
                script.brushSize = command.brushSize
                // FORM and DETAILS set direction 1f, while BLOAT and RESTORE set -1f, and each
                // mode binds previewInput to its own mask field.
                script.direction = 1f
                script.formMask = previewInput
                script.applyForm(
                    input = input,
                    output = output,
                )
            }

            ReshapeMode.DETAILS -> {
                script.oldPoint =
                    command.oldPoint!!.let { Float2(it.x, it.y) }
                script.newPoint =
                    command.newPoint!!.let { Float2(it.x, it.y) }
                script.brushSize = command.brushSize
                script.direction = 1f
                script.detailsMask = previewInput
                script.applyDetails(
                    input = input,
                    output = output,
                )
            }

            ReshapeMode.BLOAT -> {
                script.brushSize = command.brushSize
                // BLOAT uses scale and center instead of the two points, and both must be
                // non-null.
                script.scale = command.scale!!
                script.center = command.center!!
                script.direction = -1f
                script.applyBloat(
                    input = input,
                    output = output,
                )
            }

            ReshapeMode.RESTORE -> {
                script.oldPoint =
                    command.oldPoint!!.let { Float2(it.x, it.y) }
                script.newPoint =
                    command.newPoint!!.let { Float2(it.x, it.y) }
                script.brushSize = command.brushSize
                script.direction = -1f
                script.restoreMask = previewInput
                script.applyRestore(
                    input = input,
                    output = output,
                )
            }
        }
    }
    // When output is null the copy is skipped, and previewResultBitmap keeps its previous pixels.
    output?.copyTo(previewResultBitmap)

    // The stack sizes are read when this block runs on the main context, not when it is launched.
    coroutineScope.launch(dispatchersProvider.mainContext) {
        (view as ReshapeFeatureView).run {
            setOriginalBitmap(previewResultBitmap)
            setProgressVisible(false)
            updateUndoRedo(
                this@undoClick.commandsStack.size,
                this@undoClick.commandsRedoStack.size,
            )
        }
    }
}
