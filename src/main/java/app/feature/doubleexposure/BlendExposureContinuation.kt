/*
 * The work runs in two phases: the mask transform and the blend run in the caller's coroutine, and
 * only the delivery is launched on the main context. The mask is mapped onto the source size, then
 * a BlendExposureByMask filter layers previewBitmap over savedBitmap through it. Both bitmaps are
 * filled in by DoubleExposureOpenContinuation, so that must run first.
 */
package app.feature.doubleexposure

import android.graphics.Bitmap
import app.billing.DispatcherHolder
import app.core.coroutines.CoroutineUtils
import app.editor.model.BlendParam
import app.photo.pipeline.operation.BitmapOperation2
import app.photo.render.retouch.PresetManagerImpl
import com.norrebex.gradient.photo.photoeditor.domain.ImageFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Blends the added photo into the saved bitmap through the mask and hands the result
 * to [onResult] on the main dispatcher.
 */
class BlendExposureContinuation(
    private val offsetX: Float,
    private val offsetY: Float,
    private val scale: Float,
    private val blendParam: BlendParam,
    private val maskBitmap: Bitmap,
    private val feature: DoubleExposureFeature,
    private val onResult: (Bitmap, BitmapOperation2) -> Unit,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The strength passed is defaultValue times scale, so a defaultValue of 0.5 at scale 2
        // gives 1.0. A null sourceBitmap throws here.
        val applied = feature.renderScript.applyEffectAsync(
            maskBitmap,
            feature.sourceBitmap!!.width,
            feature.sourceBitmap!!.height,
            offsetX,
            offsetY,
            blendParam.defaultValue * scale,
            blendParam.step
        )
        val retoucher = feature.retoucher as PresetManagerImpl
        // This throws if the open continuation has not yet stored savedBitmap.
        val source = feature.savedBitmap!!
        val overlay = feature.previewBitmap
        val alpha = blendParam.value
        val mode = CoroutineUtils.toBlendMode(blendParam.blendingMode)
        val blendFilter = ImageFilter.AdjustableFilter.BlendExposureByMask(
            applied,
            overlay,
            mapOf(
                "alpha" to alpha,
                "blend_mode" to mode
            )
        )
        val processed = retoucher.process(source, CoroutineUtils.createPreset(blendFilter))
        // Only the wrapping in BitmapOperation2 and the callback run on the main context.
        scope.launch((feature.dispatchers as DispatcherHolder).mainContext) {
            val operation = BitmapOperation2(processed)
            onResult(processed, operation)
        }
    }
}
