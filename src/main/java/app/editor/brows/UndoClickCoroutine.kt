/*
 * Restores a saved undo state, where state.first holds one command per face and state.second is
 * the face to select. The saved commands are applied to feature.faces in the calling coroutine,
 * and the UI update is then launched on the main context with the result.
 */
package app.editor.brows

import app.common.base.LaunchBlock
import kotlin.coroutines.Continuation

import app.common.base.BrowsCommand
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Undo: reapplies the saved commands to the faces, then refreshes the UI on the main dispatcher
internal open class UndoClickCoroutine(
    private val feature: BrowsFeature,
    private val state: Pair<List<BrowsCommand>, Int>,
    marker: Continuation<*>? = null
) : LaunchBlock() {
     override suspend fun run(loaderScope: CoroutineScope) {
        // Needs feature.faces to hold the masks built during face detection.
        val res = feature.beautifyManager.applyBrowsParams(feature.faces!!, state.first)
        loaderScope.launch(feature.dispatchersProvider.mainContext) {
            feature.currentFace = state.second
            // Copying each command keeps later edits to feature.commands out of the saved list.
            feature.commands = state.first.map { it.copy() }.toMutableList()
            feature.view.showOriginalImage(res)
            feature.view.updateUndoRedo(feature.undoCommands.size, feature.redoCommands.size)
            feature.view.selectCurrentMode(state.first[feature.currentFace].mode)
            feature.view.chooseFace(feature.currentFace)
            // The restored face's mode picks the button handler, which re-runs that mode's UI
            // setup.
            when (state.first[feature.currentFace].mode) {
                app.common.base.BrowsMode.THICK -> feature.onThickBtnClick()
                app.common.base.BrowsMode.LIFT -> feature.onLiftBtnClick()
                app.common.base.BrowsMode.RAISE -> feature.onRaiseBtnClick()
                app.common.base.BrowsMode.SHAPE -> feature.onShapeBtnClick()
                app.common.base.BrowsMode.TILT -> feature.onTiltBtnClick()
            }
        }
    }
}
