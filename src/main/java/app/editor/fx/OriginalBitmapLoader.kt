package app.editor.fx

import android.graphics.Bitmap
import app.billing.DispatcherHolder
import g.k.a.e.e.s.f
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OriginalBitmapLoader(
        private val owner: FxFeature,
        private val callback: (Bitmap?) -> Unit
) {
    /**
     * The callback runs in a separately launched coroutine, so it may fire after invoke returns.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        val originalBitmap = owner.fetchOperation.run { wait(); output }
        // Deliver on the main dispatcher, falling back to the feature's bitmap when none was fetched
        scope.launch((owner.dispatchers as DispatcherHolder).mainContext) {
            callback(originalBitmap ?: owner.fallbackBitmap)
        }
    }
}
