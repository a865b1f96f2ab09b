/*
 * Finishes the eyes feature by rendering the final image from the face commands on the calling
 * coroutine, then switching to the main context to tear down the feature state. Once the view has
 * closed, it hands the rendered bitmap back as an operation result.
 */
package app.editor.adjust.ui

import app.common.base.EyesCommand
import app.editor.feature.base.FeatureResult
import app.photo.pipeline.operation.BitmapOperation2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ApplyFeatureCoroutine(
    private val owner: EyesFeature.CloseAction,
    private val state: Pair<List<EyesCommand>, Int>
) {
    suspend operator fun CoroutineScope.invoke() {
        val featureState = owner.featureState
        val eyes = featureState.beautifyManager.resizeLandmarks(featureState.faceLandmarks, featureState.resizeCoeff)
        // processedBitmap must be set; if it is null, the !! throws before the teardown block is
        // launched, so the state is left as it was.
        val masks = featureState.beautifyManager.buildEyesMasks(false, featureState.processedBitmap!!, eyes)
        val res = featureState.beautifyManager.applyFaceParams(masks, state.first)
        // Teardown starts only after applyFaceParams has returned, so the manager is released
        // after its last use here.
        launch(owner.featureState.dispatchersProvider.mainContext) {
            featureState.beautifyManager.release()
            featureState.landmarks.clear()
            featureState.undoCommands.clear()
            featureState.redoCommands.clear()
            featureState.eyesFeatureView.close4 {
                featureState.fullBitmap = null
                featureState.editorView.refresh()

                // The same bitmap serves as both preview and operation; a null res throws here,
                // inside the close callback, after the stacks have been cleared.
                owner.callback(owner.featureState.editorLayer.id, FeatureResult.OperationResult(
                    preview = res!!,
                    imageFetchOperation = featureState.imageFetchOperation,
                    operation = BitmapOperation2(
                        bitmap = res
                    )
                ))
            }
        }
    }
}
