package app.editor.brows

import app.common.base.BrowsCommand
import app.common.base.BrowsMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private suspend fun BrowsFeature.redoClick(
    coroutineScope: CoroutineScope,
    localeParameter: Pair<List<BrowsCommand>, Int>,
) {
    // Renders the snapshot's commands on landmarksResize, which must be non-null.
    val result = beautifyManager.applyBrowsParams(
        faces = landmarksResize!!,
        commands = localeParameter.first,
    )
    coroutineScope.launch(dispatchersProvider.mainContext) {
        currentFaceIndex = localeParameter.second
        // Each command is copied so later edits don't change the snapshot in localeParameter.
        commands = localeParameter
            .first
            .map { it.copy() }
            .toMutableList()

        (view as BrowsToolView).showOriginalImage(result)
        (view as BrowsToolView).updateUndoRedo(
            undoSize = undoCommands.size,
            redoSize = redoCommands.size,
        )
        (view as BeautyFeatureView).chooseFace(
            index = currentFaceIndex,
        )
        (view as BrowsToolView).selectCurrentMode(
            mode = localeParameter.first[currentFaceIndex].mode,
        )
        // Runs the handler for the restored face's mode, as a button press would; second must
        // index into first.
        when (localeParameter.first[currentFaceIndex].mode) {
            BrowsMode.LIFT -> onLiftBtnClick()
            BrowsMode.THICK -> onThickBtnClick()
            BrowsMode.RAISE -> onRaiseBtnClick()
            BrowsMode.TILT -> onTiltBtnClick()
            BrowsMode.SHAPE -> onShapeBtnClick()
        }
    }
}
