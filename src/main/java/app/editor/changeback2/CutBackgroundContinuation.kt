package app.editor.changeback2

import android.graphics.Bitmap
import app.billing.DispatcherHolder
import app.core.utils.CoroutineUtils
import app.photo.render.retouch.PresetManagerImpl
import com.norrebex.gradient.photo.photoeditor.domain.ImageFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Cuts the background out of the feature's bitmap by its mask and hands the result
 * to [onResult] on the main dispatcher.
 */
class CutBackgroundContinuation(
    private val feature: CutBackFeature,
    private val onResult: (Bitmap) -> Unit,
) {
    /**
     * The cut runs in the caller's context. Only the callback moves to the main dispatcher, so
     * invoke can return before onResult runs.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        val retoucher = feature.retoucher as PresetManagerImpl
        // The bitmap must be set before this runs; a null here throws.
        val source = feature.bitmap!!
        val maskFilter = ImageFilter.AdjustableFilter.CutBackgroundByMask(feature.maskSource, emptyMap())
        retoucher.process(source, CoroutineUtils.createPreset(maskFilter)).also { processed ->
            scope.launch((feature.dispatchers as DispatcherHolder).mainContext) {
                onResult(processed)
            }
        }
    }
}
