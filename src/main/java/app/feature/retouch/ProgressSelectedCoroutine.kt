/*
 * Stores the new slider value on the feature and asks skinSmoothManager to render that strength. A
 * non-null frame becomes processedBitmap and is added to the editor layer on the main context.
 * ProgressSelectedCoroutine wraps this as a LaunchBlock.
 */
package app.feature.retouch

import app.common.base.LaunchBlock
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun progressSelectedCoroutine(
    feature: RetouchFeature,
    progress: Int,
    scope: CoroutineScope
) {
    with(feature) {
        currentProgress = progress

        // Only a successfully smoothed bitmap replaces the current one
        feature.skinSmoothManager.renderFrame(progress)?.let {
            processedBitmap = it
            scope.launch(dispatchersProvider.mainContext) {
                // Reads the field when this block runs, not the frame captured above.
                editorView.addLayerBitmap(editorLayer.id, processedBitmap!!)
                editorView.refresh()
            }
        }
    }
}

/** The launch block RotateSliderListener starts for a slider change. */
class ProgressSelectedCoroutine(private val feature: RetouchFeature, private val progress: Int, completion: Continuation<*>?) : LaunchBlock() {
    override suspend fun run(scope: CoroutineScope) = progressSelectedCoroutine(feature, progress, scope)
}
