/*
 * Undoes a step in the eyes editor. It renders the image for the earlier command list on the
 * caller's scope, then on the main context restores that face index and a copied command list,
 * updates the image and undo/redo counts, and reselects the mode and face.
 */
package app.editor.adjust.ui

import app.common.base.EyesCommand
import app.common.base.EyesMode
import kotlinx.coroutines.CoroutineScope
import app.common.base.LaunchBlock
import kotlin.coroutines.Continuation
import kotlinx.coroutines.launch

internal class UndoClickCoroutine(
    private val presenter: EyesFeature,
    private val state: Pair<List<EyesCommand>, Int>
) : LaunchBlock() {
    /** As the panel's listener starts it. */
    constructor(presenter: EyesFeature, state: Pair<List<EyesCommand>, Int>, completion: Continuation<*>?) : this(presenter, state)

    override suspend fun run(scope: CoroutineScope) = scope.run<CoroutineScope, Unit> {
        // The !! on params throws before the main-context block is launched, so a failure changes
        // nothing.
        val res = presenter.beautifyManager.applyFaceParams(presenter.params!!, state.first)

        launch(presenter.dispatchersProvider.mainContext) {
            presenter.faceIndex = state.second
            // Copying each command keeps later edits from altering the objects held in the
            // snapshot.
            presenter.commands = state.first.map { it.copy() }.toMutableList()
            presenter.eyesFeatureView.updateImage(res)
            presenter.eyesFeatureView.updateUndoRedo(presenter.undoCommands.size, presenter.redoCommands.size)
            // The mode is selected before the face here; both read the face index set above.
            presenter.eyesFeatureView.selectCurrentMode(state.first[presenter.faceIndex].mode)
            presenter.beautyFeatureView.chooseFace(presenter.faceIndex)
            // Only the six listed modes reopen a control; for example, WIDTH calls onWidthClick.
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
