/*
 * Renders the finished eyebrow edits and hands the result to the caller when the tool closes. The
 * landmarks are scaled by resizeCoeff and turned into shape masks over originalBitmap, and the
 * commands are rendered in the caller's coroutine context. Cleanup, the close animation and the
 * callback then run on the main context.
 */
package app.editor.brows

import app.editor.feature.base.FeatureResult
import app.common.base.BrowsCommand
import app.photo.pipeline.operation.BitmapOperation2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun BrowsFeature.applyFeatureResult(
    coroutineScope: CoroutineScope,
    closeAction: (String, FeatureResult) -> Unit,
    localeParameter: Pair<List<BrowsCommand>, Int>,
) {

    val resizedLandmarks = beautifyManager
        .resizeLandmarks(
            landmarks,
            resizeCoeff,
        )
        .let { landmarks ->
            beautifyManager.buildBrowShapeMasks(
                originalBitmap!!,
                landmarks,
            )
        }
    // Only the command list from localeParameter is used here; its face index is ignored.
    val result = beautifyManager.applyBrowsParams(
        resizedLandmarks,
        commands = localeParameter.first,
    )
    // Manager state, selection and both undo and redo histories are cleared first; closeAction
    // receives the result only inside close's callback, after the editor view is reset.
    coroutineScope.launch(dispatchersProvider.mainContext) {
        beautifyManager.release()
        selectedLandmarks = null
        undoCommands.clear()
        redoCommands.clear()
        (view as BrowsToolView).close {
            editorView.reset()
            closeAction(
                editorLayer.id,
                FeatureResult.OperationResult(
                    result!!,
                    imageFetchOperation,
                    BitmapOperation2(result),
                )
            )
        }
    }
}
