/*
 * Restores a contrast state from the history. It recomputes the image from commandsHistory and the
 * selected command list in the calling coroutine, then posts all view and state updates to the
 * main context. The selection pairs the command list with the index of the face to reselect.
 * RedoClickJob reuses this behaviour unchanged.
 */
package app.feature.elvatra

import app.common.base.ContrastCommand
import app.editor.feature.base.BeautyFeatureView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.common.base.LaunchBlock
import kotlin.coroutines.Continuation

internal open class UndoClickAction(
    private val feature: ElvaTraFeature,
    private val selection: Pair<List<ContrastCommand>, Int>,
    marker: Continuation<*>? = null
) : LaunchBlock() {

    override suspend fun run(scope: CoroutineScope) {
        // commandsHistory must be non-null, or the !! throws.
        val bitmap = feature.beautifyManager.contrast(feature.commandsHistory!!, selection.first)
        scope.launch(feature.dispatchersProvider.mainContext) {
            feature.currentFace = selection.second
            // A new mutable list of copy() results becomes curCommand, so the selection's list is
            // not used as curCommand itself.
            feature.curCommand = selection.first.map { it.copy() }.toMutableList()
            (feature.view as ElvaTraFeatureView).updateImage(bitmap)
            // The undo and redo counts are the sizes of commands and redoCommands when this block
            // runs.
            val undoStep = feature.commands.size
            val redoStep = feature.redoCommands.size
            (feature.view as ElvaTraFeatureView).updateUndoRedo(undoStep, redoStep)
            // currentFace must be a valid index into the new curCommand.
            val contrast = feature.curCommand[feature.currentFace].contrast
            (feature.view as ElvaTraFeatureView).updateSlider(contrast)
            (feature.view as BeautyFeatureView).chooseFace(feature.currentFace)
        }
    }
}

/**
 * Missing, written from its caller (RedoClickListener): the redo step, which shows the redone entry
 * as the undo step shows the entry it goes back to.
 */
internal class RedoClickJob(
    feature: ElvaTraFeature,
    selection: Pair<List<ContrastCommand>, Int>,
    marker: Continuation<*>?
) : UndoClickAction(feature, selection, marker)
