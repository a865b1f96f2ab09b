/*
 * Blends a processed copy of the source bitmap with the current background by mask and delivers
 * the result on the main dispatcher. The effect is rendered at the original bitmap's size, and the
 * retoucher then applies the blend preset to the original bitmap.
 */
package app.editor.changeback

import android.graphics.Bitmap
import app.editor.model.BlendParam
import com.norrebex.gradient.photo.photoeditor.domain.ImageFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ChangeBackBlendCoroutine(
    private val alpha: Float,
    private val scaleX: Float,
    private val scaleY: Float,
    private val tool: BlendParam,
    private val source: Bitmap,
    private val feature: ChangeBackFeature,
    private val onResult: (Bitmap) -> Unit
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Requires originalBitmap to be set. The vertical scale is multiplied by the tool's
        // strength, so a strength of 0.5 with scaleY 2 passes 1.
        val image = feature.photoEngine.applyEffectAsync(
            source,
            feature.originalBitmap!!.width,
            feature.originalBitmap!!.height,
            alpha,
            scaleX,
            tool.strength() * scaleY,
            tool.value
        )
        // A missing background stays null, and the blend receives null.
        val bgImage = feature.currentBackBitmap?.copy(Bitmap.Config.ARGB_8888, false)
        val preset = ImageFilter.AdjustableFilter.BlendImageByMask(
            image,
            bgImage,
            mapOf(
                "alpha" to tool.alpha(),
                "blend_mode" to tool.blendingMode.toBlendMode()
            )
        ).toPreset()
        val result = feature.retoucher.process(
            feature.originalBitmap!!,
            preset
        )
        scope.launch(feature.dispatchers.main) { onResult(result) }
    }
}
