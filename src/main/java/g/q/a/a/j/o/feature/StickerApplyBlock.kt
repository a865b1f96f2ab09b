package g.q.a.a.j.o.feature

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineScope

class StickerApplyBlock(val owner: StickerApplyCoroutine, val bitmap: Bitmap) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Hands the action to the main thread's queue instead of running it inside this coroutine.
        Handler(Looper.getMainLooper()).post(StickerApplyAction(this))
    }
}
