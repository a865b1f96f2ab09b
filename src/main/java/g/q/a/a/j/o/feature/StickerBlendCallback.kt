package g.q.a.a.j.o.feature

import app.editor.model.BlendParam
import com.app.studio.photo.editor.model.ImageAssetModel
import app.editor.model.ToolBase

class StickerBlendCallback(
    val owner: StickerFeature.Result,
    private val tool: ToolBase,
    val param: BlendParam
) : (Array<out Float>) -> Unit {
    /**
     * args must hold alpha, scaleX and scaleY in that order. Fewer values throw, and so does any
     * tool that isn't an ImageAssetModel.
     */
    override fun invoke(args: Array<out Float>) {
        val alpha = args[0]
        val scaleX = args[1]
        val scaleY = args[2]
        owner.feature.assetManager.fetch(
            (tool as ImageAssetModel).bitmapName,
            BlendCallbackImpl(this, alpha, scaleX, scaleY)
        )
    }
}
