/*
 * Undoes a face-edit state with the same steps as redoClickCoroutine: it renders the command list
 * on the stored landmarks, then, on mainContext, it makes the face index and copied commands
 * current. It shows the bitmap, refreshes the undo/redo counts, selects the face and reopens the
 * tool for its mode. UndoClickCoroutine wraps this step as a LaunchBlock.
 */
package app.beauty.face

import app.common.base.FaceCommand
import app.common.base.FaceMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.common.base.LaunchBlock
import kotlin.coroutines.Continuation

internal suspend fun CoroutineScope.undoClickCoroutine(
    self: FaceFeature,
    e: Pair<List<FaceCommand>, Int>
) {
    val manager = self.beautifyManager
    // landmarks!! throws if no landmarks are stored.
    val bitmap = manager.applyEyesParams(
        self.landmarks!!,
        e.first
    )
    launch(self.dispatchersProvider.mainContext) {
        self.currentFace = e.second
        self.params = e.first.map(FaceCommand::copy).toMutableList()
        self.getView().showOriginalBitmap(
            bitmap
        )
        self.getView().updateUndoRedo(
            self.commands.size,
            self.redoCommands.size
        )
        // Here preparePreviewImage runs before chooseFace, the reverse of the redo order.
        self.getView().preparePreviewImage(e.first[self.currentFace].mode)
        self.getView().chooseFace(
            self.currentFace
        )
        // An out-of-range face index throws here; modes other than these four open no tool.
        when (e.first[self.currentFace].mode) {
            FaceMode.THIN -> self.onThinClick()
            FaceMode.WIDTH -> self.onWidthClick()
            FaceMode.CHIN -> self.onChinClick()
            FaceMode.FOREHEAD -> self.onForeheadClick()
            else -> Unit
        }
    }
}

/** The undo step under the class name UndoClickListener constructs (the function above is the step). */
internal class UndoClickCoroutine(
    private val feature: FaceFeature,
    private val restored: Pair<List<FaceCommand>, Int>,
    marker: Continuation<*>?
) : LaunchBlock() {
    override suspend fun run(scope: CoroutineScope) = scope.undoClickCoroutine(feature, restored)
}
