/*
 * Scales the mask's alpha to the bounds the editor view reports, stores it as scaledMask, then
 * recalculates the image bounds from the unscaled mask.
 */
package app.editor.changeback

import android.graphics.Bitmap
import android.graphics.Rect

class ChangeBackBoundsCallback(private val apply: ChangeBackOpenApply) : (Rect) -> Unit {
    override fun invoke(bounds: Rect) {
        apply.owner.feature.scaledMask = Bitmap.createScaledBitmap(
            apply.mask.extractAlpha(),
            bounds.width(),
            bounds.height(),
            false
        )
        apply.owner.feature.calcImageBounds(apply.mask)
    }
}
