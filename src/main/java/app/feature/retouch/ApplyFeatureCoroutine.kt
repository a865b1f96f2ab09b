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
            // No slider move rendered a picture: the photo stays as it is, and the tool ends with an empty result (no step).
            val processed = feature.processedBitmap ?: return@close action.callback.invoke(feature.editorLayer.id, FeatureResult.EmptyResult)
            action.callback.invoke(
                feature.editorLayer.id,
                FeatureResult.OperationResult(
                    processed,
                    feature.imageFetchOperation,
                    RetouchOperation(feature.skinSmoothManager, feature.currentProgress)
                )
            )
        }
    }
}

/** The name RetouchFeature calls the apply step by, from its coroutine. */
internal suspend fun CoroutineScope.ApplyFeatureCoroutine(feature: RetouchFeature, callback: (String, FeatureResult) -> Unit) =
    applyFeatureCoroutine(RetouchFeature.ApplyFeatureAction(feature, callback), this)
