/*
 * Runs the contrast step for the feature's command history off the caller's thread, then posts the
 * result to the feature view and calls the callback in the main context.
 */
package app.feature.elvatra

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.common.base.LaunchBlock
import kotlin.coroutines.Continuation

suspend fun CoroutineScope.resize(feature: ElvaTraFeature, callback: () -> Unit) {
    // When commandsHistory is null nothing runs, and the callback is never called.
    feature.commandsHistory?.apply {
        // The contrast is computed in the calling scope's context; only the image update and
        // callback switch to the main context.
        val resultBitmap = feature.beautifyManager.contrast(this, feature.curCommand)
        launch(feature.dispatchersProvider.mainContext) {
            feature.view.updateImage(resultBitmap)
            callback()
        }
    }
}

/** The resize step under the class name BrowsSliderListener constructs (the function above is the step). */
internal class ElvaTraResizeCoroutine(
    private val feature: ElvaTraFeature,
    private val callback: () -> Unit,
    marker: Continuation<*>?
) : LaunchBlock() {
    /**
     * Each run launches one resize step in the given scope.
     */
    override suspend fun run(scope: CoroutineScope) = scope.resize(feature, callback)
}
