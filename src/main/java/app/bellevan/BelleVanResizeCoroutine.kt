/*
 * Applies the current contrast commands to the stored face rects, then shows the result on the
 * main context through ResizeDisplayCoroutine. When faceRects is null it returns at once and
 * onDone is never called.
 */
package app.bellevan

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.common.base.LaunchBlock
import kotlin.coroutines.Continuation

internal class BelleVanResizeCoroutine(private val feature: BelleVanFeature,
                                           private val onDone: () -> Unit, marker: Continuation<*>? = null) : LaunchBlock() {

    override suspend fun run(scope: CoroutineScope) {
        val faceRects = feature.faceRects
        if (faceRects == null) {
            return
        }
        val result = feature.beautifyManager
                .contrastFace(faceRects, feature.curCommand)
        // The display is launched rather than awaited, so run returns before the view is updated.
        scope.launch(feature.dispatchersProvider.getMainContext()) {
            ResizeDisplayCoroutine(feature, result, onDone).run(scope)
        }
    }
}
