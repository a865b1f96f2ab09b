package app.bellevan

import app.common.base.ContrastCommand
import app.common.base.LaunchBlock
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * Missing, written from its callers (UndoClickListener, RedoClickListener), under the class names they
 * construct: the undo (and redo) step of the eye contrast tool. The step's commands are applied to the
 * preview and become the current ones, with their face, the slider and the undo/redo counts.
 */
internal open class `BelleVanViewCallback$undo$1`(
    private val feature: BelleVanFeature,
    private val command: Pair<List<ContrastCommand>, Int>,
    marker: Continuation<*>?
) : LaunchBlock() {

    override suspend fun run(scope: CoroutineScope) {
        val faceRects = feature.faceRects ?: return
        val result = feature.beautifyManager.contrastFace(faceRects, command.first)
        withContext(feature.dispatchersProvider.mainContext) {
            feature.faceIndex = command.second
            feature.curCommand = command.first.map { it.copy() }.toMutableList()
            feature.view.showOriginalImage(result)
            val view = feature.view as BelleVanToolView
            view.updateUndoRedo(feature.commands.size, feature.redoCommands.size)
            view.updateSlider(feature.curCommand[feature.faceIndex].contrast)
            view.chooseFace(feature.faceIndex)
        }
    }
}

internal class `BelleVanViewCallback$redo$1`(
    feature: BelleVanFeature,
    command: Pair<List<ContrastCommand>, Int>,
    marker: Continuation<*>?
) : `BelleVanViewCallback$undo$1`(feature, command, marker)
