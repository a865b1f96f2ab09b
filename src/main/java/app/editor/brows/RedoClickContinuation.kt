/*
 * Replays a redo step for the eyebrow tool and brings its UI back in line with that step.
 * redoClick renders the step's commands over landmarksResize in the caller's context. On the main
 * context it then stores a copy of the commands and the face index, shows the image, refreshes the
 * undo and redo counts, and reselects the face and its mode. RedoClickContinuation wraps this as a
 * LaunchBlock, so run performs the step with the pair it was built with.
 */
package app.editor.brows

import app.common.base.BrowsCommand
import app.common.base.BrowsMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.common.base.LaunchBlock
import app.editor.feature.base.BeautyFeatureView
import kotlin.coroutines.Continuation

internal suspend fun BrowsFeature.redoClick(
    coroutineScope: CoroutineScope,
    localeParameter: Pair<List<BrowsCommand>, Int>,
) {
    val result = beautifyManager.applyBrowsParams(
        landmarksResize!!,
        commands = localeParameter.first,
    )
    coroutineScope.launch(dispatchersProvider.mainContext) {
        currentFaceIndex = localeParameter.second
        // Each command is copied, so later edits to commands do not alter the objects held by the
        // redo entry.
        commands = localeParameter
            .first
            .map { it.copy() }
            .toMutableList()

        (view as BrowsToolView).showOriginalImage(result)
        (view as BrowsToolView).updateUndoRedo(
            undoCommands.size,
            redoCommands.size,
        )
        (view as BeautyFeatureView).chooseFace(
            index = currentFaceIndex,
        )
        (view as BrowsToolView).selectCurrentMode(
            localeParameter.first[currentFaceIndex].mode,
        )
        // The handler is chosen by the mode of the command at the restored face index; for
        // example, if second is 1 and that command's mode is TILT, onTiltBtnClick runs. An index
        // at or past the list size throws.
        when (localeParameter.first[currentFaceIndex].mode) {
            BrowsMode.LIFT -> onLiftBtnClick()
            BrowsMode.THICK -> onThickBtnClick()
            BrowsMode.RAISE -> onRaiseBtnClick()
            BrowsMode.TILT -> onTiltBtnClick()
            BrowsMode.SHAPE -> onShapeBtnClick()
        }
    }
}

/** The redo step under the class name RedoClickListener constructs (the function above is the step). */
internal class RedoClickContinuation(
    private val feature: BrowsFeature,
    private val redone: Pair<List<BrowsCommand>, Int>,
    marker: Continuation<*>?
) : LaunchBlock() {
    /**
     * Every run applies the same captured redo pair.
     */
    override suspend fun run(scope: CoroutineScope) = feature.redoClick(scope, redone)
}
