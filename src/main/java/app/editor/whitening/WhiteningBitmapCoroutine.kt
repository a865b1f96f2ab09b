/*
 * Wraps a single filter in a one-step preset, runs it over the feature's processed bitmap inside
 * the given coroutine scope, and passes the new bitmap to a callback.
 */
package app.editor.whitening

import android.graphics.Bitmap
import com.norrebex.gradient.photo.photoeditor.domain.FilterOperation
import com.norrebex.gradient.photo.photoeditor.domain.ImageFilter
import com.norrebex.gradient.photo.photoeditor.domain.Preset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class WhiteningBitmapCoroutine(
        private val feature: WhiteningFeature,
        private val filter: ImageFilter,
        private val callback: (Bitmap) -> Unit
) {

    // Applies the filter, then hands the result to the callback on the main context
    suspend fun CoroutineScope.applyFilter() {
        val operations = listOf(FilterOperation(filter))
        val preset = Preset(operations)

        // The preset holds just this one filter; processing runs on the caller's scope context,
        // and only the callback is moved to the main context.
        val newBitmap = feature.presetManager.process(feature.processedBitmap, preset)
        launch(feature.dispatchersProvider.mainContext) {
            callback(newBitmap)
        }
    }
}
