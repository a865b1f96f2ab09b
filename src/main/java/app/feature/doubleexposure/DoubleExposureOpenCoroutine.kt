/*
 * Fetches the original bitmap into the feature, then launches DoubleExposureApplyBlock on the main
 * context.
 */
package app.feature.doubleexposure

import app.photo.pipeline.operation.execute
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DoubleExposureOpenCoroutine(
    val feature: DoubleExposureFeature,
    val callback: () -> Unit
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        feature.originalBitmap = feature.fetchOperation.execute()
        // Launched only after the fetch, so originalBitmap is assigned before the view reads it.
        scope.launch(feature.dispatcherHolder.mainContext) { DoubleExposureApplyBlock(this@DoubleExposureOpenCoroutine,this).invoke() }
    }
}
