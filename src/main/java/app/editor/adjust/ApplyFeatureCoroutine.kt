/*
 * Finishes the nose edit: the landmark history is rescaled by resizeCoeff, turned into nose masks
 * over the processed bitmap and rendered with the commands in args.first, all in the caller's
 * context. On the main context, the manager is released and the landmarks and both history stacks
 * are cleared. Once the view commits, the editor view is reset and the bitmap is passed to
 * parentState.callback as an OperationResult for the editor layer's id.
 */
package app.editor.adjust

import app.billing.DispatcherHolder
import app.common.base.NoseCommand
import app.editor.adjust.NoseToolFeature.Companion.getView
import app.editor.adjust.NoseToolFeature.Companion.setLandmarks
import app.editor.feature.base.FeatureResult
import app.photo.pipeline.operation.BitmapOperation2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Renders the final nose edit, resets the feature state and hands the result to the callback.
class ApplyFeatureCoroutine(
    private val parentState: ApplyCallback,
    private val args: Pair<List<NoseCommand>, Int>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val feature = parentState.feature
        feature.beautifyManager.apply {
            val paramList = this.resizeLandmarks(feature.landmarksHistory ,feature.resizeCoeff)
            // Throws if processedBitmap is null, before anything is launched.
            val paramsList = buildNoseMasks(feature.processedBitmap!!, paramList)
            val bitmap = applyNoseParams(paramsList, args.first)

            // The cast throws unless dispatchersProvider is a DispatcherHolder.
            scope.launch((feature.dispatchersProvider as DispatcherHolder).mainContext) {
                release()
                setLandmarks(feature, null)
                feature.undoStack.clear()
                feature.redoStack.clear()

                (getView(feature) as NoseFeatureView).commit {
                    setLandmarks(feature, null)
                    feature.editorView.reset()
                    parentState.callback(feature.editorLayer.id,
                        FeatureResult.OperationResult(
                            bitmap!!,
                            feature.imageFetchOperation,
                            BitmapOperation2(bitmap)
                        )
                    )
                }
            }
        }
    }

}
