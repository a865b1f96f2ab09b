/*
 * Applies the given bitmap to the tool view, matched by its id, through the feature's bitmap
 * applier.
 */
package app.editor.textcolor

import android.graphics.Bitmap

internal data class TextColorApplyCoroutine(
    private val feature: TextColorFeature,
    val bitmap: Bitmap
) {
    operator fun invoke() {
        feature.bitmapApplier.applyBitmap(feature.toolView.id, bitmap)
    }
}
