/*
 * Blends a bundled drawable into the saved photo through the feature's mask, with offsets, scale
 * and layer given to the constructor. run builds the adjusted texture and then the preset. It
 * processes the saved bitmap with the retoucher and passes the output to callback on the main
 * context. baseBitmap and savedBitmap must be non-null, or run throws.
 */
package app.feature.doubleexposure

import app.core.coroutines.CoroutineUtils
import android.graphics.Bitmap
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import app.billing.DispatcherHolder
import app.editor.model.BlendParam
import app.photo.pipeline.operation.BitmapOperation2
import app.photo.render.retouch.PresetManagerImpl
import app.res.string.DrawableRes
import com.norrebex.gradient.photo.photoeditor.domain.ImageFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DefaultTextureCoroutine(
    val offsetX: Float,
    val offsetY: Float,
    val scale: Float,
    val layer: BlendParam,
    val owner: DoubleExposureFeature,
    val callback: (Bitmap, BitmapOperation2) -> Unit
) {

    suspend fun run(scope: CoroutineScope) {
        // The drawable is asserted non-null. toBitmap rasterises it at the drawable's intrinsic
        // size, since no width or height is passed.
        val adaptedTexture = ContextCompat.getDrawable(owner.context, DrawableRes.galaxy8)!!
            .toBitmap()
        // The effective scale is scale times layer.defaultValue, so scale 2 with a default value
        // of 0.5 passes 1.
        val adjustedTexture = owner.renderScript.applyEffectAsync(
            adaptedTexture, owner.baseBitmap!!.width,
            owner.baseBitmap!!.height,
            offsetX, offsetY, scale * layer.defaultValue, layer.step
        )

        val parameters =
            mapOf(
                "alpha" to layer.value,
                "blend_mode" to CoroutineUtils.toBlendMode(layer.blendingMode)
            )
        val preset = CoroutineUtils.toPreset(
            ImageFilter.AdjustableFilter.BlendExposureByMask(
                adjustedTexture, owner.maskBitmap,
                parameters
            )
        )

        val sourceBitmap = owner.savedBitmap!!
        // process runs in the caller's coroutine context. Only the callback moves to the main
        // context, as a new child job of scope.
        val output = (owner.retoucher as PresetManagerImpl).process(sourceBitmap, preset)
        // Deliver the result on the main dispatcher
        scope.launch((owner.dispatchers as DispatcherHolder).mainContext) { callback(output, BitmapOperation2(output)) }
    }
}
