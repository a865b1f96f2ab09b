/*
 * Redoes a face-edit state: applyEyesParams renders the command list on the stored landmarks.
 * Then, on mainContext, the face index and copied commands become current, and the bitmap is
 * shown. The undo/redo counts are refreshed and the face is selected. The tool for that face's
 * mode is reopened. RedoClickCoroutine wraps this step as a LaunchBlock.
 */
package app.beauty.face

import app.common.base.FaceCommand
import app.common.base.FaceMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.common.base.LaunchBlock
import kotlin.coroutines.Continuation

internal suspend fun CoroutineScope.redoClickCoroutine(
    self: FaceFeature,
    e: Pair<List<FaceCommand>, @FaceIndex Int>
) {
    val manager = self.beautifyManager
    val bitmap = manager.applyEyesParams(
        self.landmarks!!,
        e.first
    )
    self.dispatchersProvider.mainContext.let {
        launch(it) {
            self.currentFace = e.second
            // params receives the copies made by FaceCommand::copy instead of the entries of
            // e.first.
            self.params = e.first.map(FaceCommand::copy).toMutableList()
            self.getView().showOriginalBitmap(
                bitmap
            )
            // The counts are read when this block runs on mainContext, so they reflect the stacks
            // at that moment.
            self.getView().updateUndoRedo(
                self.commands.size,
                self.redoCommands.size
            )
            self.getView().chooseFace(
                self.currentFace
            )
            self.getView().preparePreviewImage(e.first[self.currentFace].mode)
            // Indexing throws if the face index is outside the list; modes other than these four
            // reopen no tool.
            when (e.first[self.currentFace].mode) {
                FaceMode.THIN -> self.onThinClick()
                FaceMode.WIDTH -> self.onWidthClick()
                FaceMode.CHIN -> self.onChinClick()
                FaceMode.FOREHEAD -> self.onForeheadClick()
                else -> Unit
            }
        }
    }
}

/** The redo step under the class name RedoClickListener constructs (the function above is the step). */
internal class RedoClickCoroutine(
    private val feature: FaceFeature,
    private val redone: Pair<List<FaceCommand>, Int>,
    marker: Continuation<*>?
) : LaunchBlock() {
    override suspend fun run(scope: CoroutineScope) = scope.redoClickCoroutine(feature, redone)
}
