/*
 * Redoes a step in the eyes editor. It re-renders the image from the restored command list off the
 * main context, then on the main context adopts that state's face index and commands, refreshes
 * the image and undo/redo counts, and reselects the face and its mode control.
 */
package app.editor.adjust.ui

import app.common.base.EyesCommand
import app.common.base.EyesMode
import kotlinx.coroutines.CoroutineScope
import app.common.base.LaunchBlock
import kotlin.coroutines.Continuation
import kotlinx.coroutines.launch

internal class RedoClickCoroutine(
    private val presenter: EyesFeature,
    private val state: Pair<List<EyesCommand>, Int>
) : LaunchBlock() {
    /** As the panel's listener starts it. */
    constructor(presenter: EyesFeature, state: Pair<List<EyesCommand>, Int>, completion: Continuation<*>?) : this(presenter, state)

    override suspend fun run(scope: CoroutineScope) = scope.run<CoroutineScope, Unit> {
        // params must be set; otherwise the !! throws before any presenter state changes.
        val res = presenter.beautifyManager.applyFaceParams(presenter.params!!, state.first)

        launch(presenter.dispatchersProvider.mainContext) {
            presenter.faceIndex = state.second
            // Each command is copied, so edits made through presenter.commands leave the
            // snapshot's command objects untouched.
            presenter.commands = state.first.map { it.copy() }.toMutableList()
            presenter.eyesFeatureView.updateImage(res)
            // Shows the stack sizes as they stand, since this block neither pushes nor pops.
            presenter.eyesFeatureView.updateUndoRedo(presenter.undoCommands.size, presenter.redoCommands.size)
            presenter.beautyFeatureView.chooseFace(presenter.faceIndex)
            // state.second must be a valid index into state.first, or this lookup throws.
            presenter.eyesFeatureView.selectCurrentMode(state.first[presenter.faceIndex].mode)
            // Reopens the control for the restored command's mode; for example, TILT calls
            // onTiltClick, and any other mode leaves the controls unchanged.
            when (state.first[presenter.faceIndex].mode) {
                EyesMode.RESIZE -> presenter.onResizeClick()
                EyesMode.WIDTH -> presenter.onWidthClick()
                EyesMode.HEIGHT -> presenter.onHeightClick()
                EyesMode.TRANSLATE_X -> presenter.onTranslateXClick()
                EyesMode.TRANSLATE_Y -> presenter.onTranslateYClick()
                EyesMode.TILT -> presenter.onTiltClick()
                else -> {}
            }

        }
    }
}
