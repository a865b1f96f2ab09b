/*
 * Fetches the original bitmap into the feature, then launches CutBackApplyBlock on the main
 * context.
 */
package app.editor.changeback2

import app.photo.pipeline.operation.execute
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CutBackOpenCoroutine(
    val feature: CutBackFeature,
    val callback: () -> Unit
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        feature.originalBitmap = feature.fetchOperation.execute()
        // Launched only after the fetch, so originalBitmap is assigned before the view reads it.
        scope.launch(feature.dispatchers.mainContext) { CutBackApplyBlock(this@CutBackOpenCoroutine,this).invoke() }
    }
}
