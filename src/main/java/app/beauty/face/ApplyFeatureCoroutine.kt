/*
 * Finishes the face feature: in the calling coroutine it scales the stored landmarks by
 * resizeCoeff, builds face masks from processedBitmap and runs applyEyesParams with the command
 * list. Then, on mainContext, it releases the manager, clears facesLandmarks and both command
 * stacks, and once the view's close5 callback runs, it resets the editor view and passes the
 * bitmap to ctx.callback.
 */
package app.beauty.face

import app.common.base.FaceCommand
import app.editor.feature.base.FeatureResult
import app.photo.pipeline.operation.BitmapOperation2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.applyFeatureCoroutine(
    ctx: ApplyFeatureCallback,
    e: Pair<List<FaceCommand>, @FaceIndex Int>
) {
    val self = ctx.feature
    val manager = self.beautifyManager
    val landmarks = manager.resizeLandmarks(self.landmarksList, self.resizeCoeff)
    // processedBitmap!! throws if no processed bitmap has been set.
    val masks = manager.buildFaceMasks(self.processedBitmap!!, landmarks)
    val bitmap = manager.applyEyesParams(masks, e.first)
    ctx.feature.dispatchersProvider.mainContext.let {
        // The cleanup runs in a child coroutine that starts only after the manager has produced
        // the bitmap, so release never comes before applyEyesParams.
        launch(it) {
            manager.release()
            self.facesLandmarks = null
            self.commands.clear()
            self.redoCommands.clear()
            self.getView().close5 {
                self.pendingApply = null
                self.editorView.reset()
                ctx.callback(
                    ctx.feature.getEditorLayer().id,
                    FeatureResult.OperationResult(
                        preview = bitmap!!,
                        imageFetchOperation = self.imageFetchOperation,
                        operation = BitmapOperation2(bitmap)
                    )
                )
            }
        }
    }
}
