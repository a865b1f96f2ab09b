/*
 * Renders a mask through the RenderScript processor's effect at a given position and scaled
 * strength, then blends that output with the feature's current result bitmap over the source
 * bitmap. The finished picture goes to onResult on the main context. Instances are suspending
 * functions of a scope, so a caller runs them inside a coroutine, and every input is fixed at
 * construction.
 */
package app.editor.changeback2

import android.graphics.Bitmap
import app.billing.DispatcherHolder
import app.editor.model.BlendParam
import app.photo.render.retouch.PresetManagerImpl
import app.util.CoroutineUtils
import com.norrebex.gradient.photo.photoeditor.domain.ImageFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class BlendImageContinuation(
    private val positionX: Float,
    private val positionY: Float,
    private val scale: Float,
    private val settings: BlendParam,
    private val maskBitmap: Bitmap,
    private val feature: CutBackFeature,
    private val onResult: (Bitmap) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val rsProcessor = feature.renderScriptProcessor
        val sourceBitmap = feature.sourceBitmap!!
        // The strength passed is settings.defaultValue times scale, for example defaultValue 10
        // and scale 0.5 give 5.
        val resultBitmap = rsProcessor.applyEffectAsync(
            maskBitmap,
            sourceBitmap.width,
            sourceBitmap.height,
            positionX,
            positionY,
            settings.defaultValue * scale,
            settings.step
        )

        val filter = CoroutineUtils.toPreset(ImageFilter.AdjustableFilter.BlendImageByMask(
            resultBitmap,
            feature.resultBitmap,
            mapOf(
                "alpha" to settings.value,
                "blend_mode" to CoroutineUtils.toBlendMode(settings.blendingMode)
            )
        ))
        // sourceBitmap is dereferenced with !! again here, so it must stay non-null for the whole
        // call, and retoucher must be a PresetManagerImpl or the cast throws ClassCastException.
        val result = (feature.retoucher as PresetManagerImpl).process(feature.sourceBitmap!!, filter)

        // launch returns at once, so invoke finishes without waiting for onResult to run.
        coroutineScope.launch((feature.dispatchers as DispatcherHolder).mainContext) {
            onResult(result)
        }
    }
}
