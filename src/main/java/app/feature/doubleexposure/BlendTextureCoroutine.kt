/*
 * Blends a supplied texture into the saved photo through the feature's mask and hands the result
 * to the owning action. run places the texture against the base bitmap's size, wraps it with the
 * layer's alpha and blend mode into a preset, runs the retoucher on the saved bitmap, then
 * launches delivery on the main context of the given scope.
 */
package app.feature.doubleexposure

import android.graphics.Bitmap
import app.billing.DispatcherHolder
import app.core.coroutines.CoroutineUtils
import app.photo.pipeline.operation.BitmapOperation2
import app.photo.render.retouch.PresetManagerImpl
import com.norrebex.gradient.photo.photoeditor.domain.ImageFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BlendTextureCoroutine(
    val owner: ApplyPhotoResultAction,
    val input: Result<Bitmap>
) {

    suspend fun run(scope: CoroutineScope) {
        val feature = owner.feature
        // getOrThrow rethrows the failure held in input, so a failed load ends run before any
        // rendering. The radius is multiplied by the layout's default value, so radius 2 with 0.5
        // passes 1.
        val adjustedTexture = feature.renderScript.applyEffectAsync(
            input.getOrThrow(), feature.baseBitmap!!.width, feature.baseBitmap!!.height,
            owner.`$cX`, owner.`$cY`,
            owner.radius * owner.layout.defaultValue, owner.layout.step
        )
        val sourceBitmap = feature.savedBitmap!!
        val parameters = mapOf("alpha" to owner.layout.value,
            "blend_mode" to CoroutineUtils.toBlendMode(owner.layout.blendingMode))

        val preset = CoroutineUtils.toPreset(
            ImageFilter.AdjustableFilter.BlendExposureByMask(adjustedTexture,
                feature.maskBitmap, parameters)
        )

        // The cast throws ClassCastException if the retoucher is any other implementation.
        val output = (feature.retoucher as PresetManagerImpl).process(sourceBitmap, preset)
        // Deliver the result on the main dispatcher
        scope.launch((feature.dispatchers as DispatcherHolder).mainContext) { owner.onResult(output, BitmapOperation2(output)) }
    }
}
