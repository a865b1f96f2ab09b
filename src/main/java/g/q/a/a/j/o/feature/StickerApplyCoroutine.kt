/*
 * Renders the fetched sticker mask onto the feature's photo and hands the output to
 * StickerApplyBlock on the main context.
 */
package g.q.a.a.j.o.feature

import android.graphics.Bitmap
import app.common.base.LaunchBlock
import app.photo.render.applyEffect
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class StickerApplyCoroutine(
    val params: BlendCallbackImpl,
    private val mask: Result<Bitmap>
) : LaunchBlock() {
    /** As BlendCallbackImpl starts it, with the fetch's result. */
    @Suppress("UNCHECKED_CAST")
    constructor(params: BlendCallbackImpl, result: Any?, completion: Continuation<*>?) : this(params, result as Result<Bitmap>)

    override suspend fun run(scope: CoroutineScope) {
        // getOrThrow rethrows a failed fetch, so nothing is rendered. Requires photo to be set.
        val alphaMask = params.callback.owner.feature.photoEngine.applyEffect(
            params.callback.owner.feature.photo!!,
            mask.getOrThrow(),
            params.alpha,
            params.scaleX,
            params.scaleY * params.callback.param.scale,
            params.callback.param.rotation,
            1f
        )
        scope.launch(params.callback.owner.feature.dispatchersProvider.mainContext) {
            StickerApplyBlock(this@StickerApplyCoroutine, alphaMask)(this)
        }
    }
}
