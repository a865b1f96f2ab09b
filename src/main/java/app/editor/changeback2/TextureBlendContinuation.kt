/*
 * Runs the handler's tool through the same mask-effect-and-blend pipeline: the bitmap carried in
 * source goes through the processor effect at the owner's offsets. That output is blended with the
 * tool's result bitmap over the source bitmap, and the outcome goes to owner.fallback on the main
 * context.
 */
package app.editor.changeback2

import android.graphics.Bitmap
import app.billing.DispatcherHolder
import app.photo.render.retouch.PresetManagerImpl
import app.util.CoroutineUtils
import com.norrebex.gradient.photo.photoeditor.domain.ImageFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * source is a Result, and getOrThrow in invoke rethrows its stored exception when it holds a
 * failure, before any processing starts.
 */
internal class TextureBlendContinuation(
    private val owner: DrawingResultHandler,
    private val source: Result<Bitmap>
) : suspend (CoroutineScope) -> Unit {

    /** The form DrawingResultHandler calls it in: the raw picture of a succeeded Result, and the constructor marker. */
    constructor(owner: DrawingResultHandler, source: Any?, marker: Any?) : this(owner, Result.success(source as Bitmap))

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val tool = owner.tool
        val rsProcessor = tool.renderScriptProcessor
        // The strength is offsetZ times toolModel.defaultValue, for example offsetZ 2 and
        // defaultValue 0.25 give 0.5.
        val resultBitmap = rsProcessor.applyEffectAsync(
            source.getOrThrow(),
            tool.sourceBitmap!!.width,
            tool.sourceBitmap!!.height,
            owner.offsetX,
            owner.offsetY,
            owner.offsetZ * owner.toolModel.defaultValue,
            owner.toolModel.step
        )

        val filter = CoroutineUtils.toPreset(
            ImageFilter.AdjustableFilter.BlendImageByMask(
                resultBitmap,
                tool.resultBitmap,
                mapOf(
                    "alpha" to owner.toolModel.value,
                    "blend_mode" to CoroutineUtils.toBlendMode(owner.toolModel.blendingMode)
                )
            )
        )
        // retoucher must be a PresetManagerImpl or the cast throws, and sourceBitmap must be
        // non-null at every !! dereference.
        val result = (tool.retoucher as PresetManagerImpl).process(tool.sourceBitmap!!, filter)

        // launch returns at once, so invoke completes without waiting for fallback to run.
        coroutineScope.launch((tool.dispatchers as DispatcherHolder).mainContext) {
            owner.fallback(result)
        }
    }
}
