/*
 * Turns a rendered sticker text bitmap into a new text layer through the presenter, and clears the
 * selected text and editing layer in the callback given to addLayer.
 */
package app.editor.presenter

import android.graphics.Bitmap
import com.norrebex.gradient.photo.photoeditor.domain.LayerType

internal class StickerTextCoroutine(
    private val outerRef: BitmapPreviewHandler,
    private val bitmap: Bitmap
) {
    /**
     * Adds the rendered sticker text as a text layer.
     */
    suspend fun run() {
        val userProperties = mapOf(outerRef.textProperties)
        // The single text property pair is nested under the layer_text key before it is handed to
        // addLayer.
        val properties = mapOf(Pair("layer_text", userProperties))

        outerRef.presenter.addLayer(bitmap, LayerType.TEXT, userProperties = properties) {
            outerRef.presenter.selectedText = null
            outerRef.presenter.editingLayer = null
        }
    }
}
