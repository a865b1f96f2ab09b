package g.q.a.a.j.o.feature

import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope

class StickerApplyBlock(val owner: StickerApplyCoroutine, val bitmap: Bitmap) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Hands the action to editorView.post instead of running it inside this coroutine.
        owner.params.callback.owner.feature.editorView.post(StickerApplyAction(this))
    }
}
