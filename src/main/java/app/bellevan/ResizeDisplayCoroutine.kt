/*
 * Shows the resize result, which may be null, in the feature view and then calls onDone; the
 * resize coroutine runs it on the main context.
 */
package app.bellevan

import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope

internal class ResizeDisplayCoroutine(private val feature: BelleVanFeature,
                                      private val result: Bitmap?,
                                      private val onDone: () -> Unit) {

    suspend fun run(scope: CoroutineScope) {
        feature.view.showOriginalImage(result)
        onDone.invoke()
    }
}
