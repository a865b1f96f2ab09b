package g.q.a.a.j.o.feature

import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class StickerApplyCoroutine(
    val params: BlendCallbackImpl,
    private val mask: Result<Bitmap>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Throws here if the mask fetch failed or photo is null. Vertical scale is scaleY times
        // the blend param's scale.
        val alphaMask = params.callback.owner.feature.photoEngine.applyEffect(
            params.callback.owner.feature.photo!!,
            mask.getOrThrow(),
            params.alpha,
            params.scaleX,
            params.scaleY * params.callback.param.scale,
            params.callback.param.value,
            1f
        )
        // The result goes back on the main dispatcher.
        scope.launch(params.callback.owner.feature.dispatchers.main) {
            StickerApplyBlock(this@StickerApplyCoroutine, alphaMask)(this)
        }
    }
}
