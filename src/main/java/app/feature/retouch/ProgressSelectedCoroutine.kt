package app.feature.retouch

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun progressSelectedCoroutine(
    feature: RetouchFeature,
    progress: Int,
    scope: CoroutineScope
) {
    feature.apply {
        currentProgress = progress

        // Only a successfully smoothed bitmap replaces the current one
        feature.skinSmoothManager.renderFrame(progress)?.let {
            processedBitmap = it
            scope.launch(dispatchersProvider.mainContext) {
                editorView.addLayerBitmap(editorLayer.id, processedBitmap!!)
                editorView.refresh()
            }
        }
    }
}
