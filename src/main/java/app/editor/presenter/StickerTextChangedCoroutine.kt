/*
 * Saves the active layer's metadata with the given bitmap and the holder's text entry, then clears
 * the presenter's selected text and editing layer on the main context.
 */
package app.editor.presenter

import android.graphics.Bitmap
import app.billing.DispatcherHolder
import app.editor.layer.LayerManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class StickerTextChangedCoroutine internal constructor(private val holder: BitmapReadyHandler,
                                                               private val bitmap: Bitmap) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // mapOf on one Pair gives a single-entry map, which is then nested under the "layer_text"
        // key.
        val scaleParams = mapOf(holder.textEntry)
        val toolParams = mapOf("layer_text" to scaleParams)
        with(holder.presenter) {
            // The code needs an active layer here: with none, the !! throws before anything is
            // saved.
            saveMeta((layerManager as LayerManager).getActiveLayer()!!.id, bitmap, toolParams)
            scope.launch((dispatchers as DispatcherHolder).mainContext) {
                selectedText = null
                editingLayer = null
            }
        }
    }
}
