/*
 * Builds a texture from the source bitmap, sized to the presenter's processed bitmap, and blends
 * it onto that bitmap through a copy of the final mask. The blend uses the tool's alpha and blend
 * mode. The result is posted to the owner's callback on the main dispatcher.
 */
package app.editor.changeback

import android.graphics.Bitmap
import app.photo.render.retouch.PresetManagerImpl
import com.norrebex.gradient.photo.photoeditor.domain.ImageFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal data class ChangeBackTextureCoroutine(
    private val owner: LaunchPreviewHandler,
    val source: Result<Bitmap>
) {
    suspend operator fun invoke(coroutine: CoroutineScope) {
        val presenter = owner.presenter
        // A failed source rethrows here, so nothing is processed or posted.
        val sourceBitmap = source.getOrThrow()
        val processedWidth = presenter.processedBitmap!!.width
        val processedHeight = presenter.processedBitmap!!.height
        val bitmap = presenter.photoEngine.applyEffectAsync(
            sourceBitmap,
            processedWidth,
            processedHeight,
            owner.offsetX,
            owner.offsetY,
            owner.scale * owner.toolState.strength(),
            owner.toolState.sharpness()
        )
        // The mask is copied into ARGB_8888. The copy is null when no final mask exists, and that
        // null is passed on as the blend mask.
        val mask = presenter.finalMask?.copy(Bitmap.Config.ARGB_8888, false)
        val result = (presenter.presetManager as PresetManagerImpl).process(
            presenter.processedBitmap!!,
            ImageFilter.AdjustableFilter.BlendImageByMask(
                textureBitmap = bitmap,
                maskBitmap = mask,
                params = mapOf(
                    "alpha" to owner.toolState.alpha(),
                    "blend_mode" to owner.toolState.blendMode().toBlendMode()
                )
            ).toPreset()
        )
        coroutine.launch(presenter.dispatchersProvider.mainContext) {
            owner.callback.invoke(result)
        }
    }
}
