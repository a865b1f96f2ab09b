package app.feature.retouch

import app.editor.feature.base.FeatureResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun applyFeatureCoroutine(
    action: RetouchFeature.ApplyFeatureAction,
    scope: CoroutineScope
) {
    val feature = action.feature

    feature.skinSmoothManager.release()

    scope.launch(feature.dispatchersProvider.mainContext) {
        val view = feature.getView()

        (view as RetouchFeatureView).close {
            feature.canvasState?.let { feature.editorView.restoreCanvasState(it) }
            action.callback.invoke(
                feature.editorLayer.id,
                FeatureResult.OperationResult(
                    feature.getProcessedBitmap()!!,
                    feature.imageFetchOperation,
                    RetouchOperation(feature.skinSmoothManager, feature.currentProgress)
                )
            )
        }
    }
}
