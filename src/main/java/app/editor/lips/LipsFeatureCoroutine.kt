/*
 * Applies lip edits and closes the lips feature. It scales the stored face landmarks by the resize
 * coefficient, builds lip masks from the processed bitmap and applies the lip commands, all in the
 * caller's context. Then, on the main context, it releases the beautify manager and clears the
 * landmarks and the undo and redo command lists. A view post action refreshes the editor and
 * reports the result bitmap with a BitmapOperation2 to the close action's callback.
 */
package app.editor.lips

import app.common.base.LipsCommand
import app.editor.feature.base.FeatureResult
import app.photo.pipeline.operation.BitmapOperation2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LipsFeatureCoroutine(
    private val closeAction: LipsFeature.CloseAction,
    private val namedParam: Pair<*, *>
) {
    suspend fun invoke(scope: CoroutineScope) {
        val feature = closeAction.feature
        val beautifyManager = feature.beautifyManager

        val resizedLandmarks = beautifyManager.resizeLandmarks(feature.landmarkLists, feature.resizeCoeff)
        val masks = beautifyManager.buildLipsMasks(feature.processedBitmap!!, resizedLandmarks)
        // namedParam.first must hold a list of LipsCommand; the element type is not checked at
        // runtime.
        val result = beautifyManager.applyLipsParams(masks, namedParam.first as List<LipsCommand>)

        scope.launch(feature.dispatchersProvider.mainContext) {

            // Released only after masks and the result have been computed, since both use the
            // manager.
            beautifyManager.release()
            feature.facesLandmarks = null
            feature.commands.clear()
            feature.redoCommands.clear()

            with (feature.getView() as LipsFeatureView) {
                postAction {
                        feature.setFaceLandmarks(null)
                        feature.editorView.refresh()
                        val id = feature.getEditorLayer().id
                        val imageFetchOperation = feature.imageFetchOperation
                        val operation = BitmapOperation2(result)
                        // The !! throws if applyLipsParams produced no bitmap, even though the
                        // operation above was already built from it.
                        closeAction.callback(id, FeatureResult.OperationResult(result!!, imageFetchOperation, operation))
                }
            }
        }
    }
}
