/*
 * Starts a sticker blend by fetching the tool's asset by key and passing the blend values to a
 * BlendCallbackImpl that handles the result.
 */
package g.q.a.a.j.o.feature

import app.editor.sticker.StickerFeature
import com.norrebex.gradient.photo.editor.model.StickerToolParams as BlendParam
import app.editor.model.StickerAssetModel as ImageAssetModel
import app.editor.model.ToolBase

class StickerBlendCallback(
    val owner: StickerFeature.Result,
    private val tool: ToolBase,
    val param: BlendParam
) : (Array<out Float>) -> Unit {
    override fun invoke(args: Array<out Float>) {
        // The array needs at least three values, in the order alpha, scaleX, scaleY. A shorter
        // array throws.
        val alpha = args[0]
        val scaleX = args[1]
        val scaleY = args[2]
        owner.feature.assetManager.fetch(
            (tool as ImageAssetModel).key,
            BlendCallbackImpl(this, alpha, scaleX, scaleY)
        )
    }
}
