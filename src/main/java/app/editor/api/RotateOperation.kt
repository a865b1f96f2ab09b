/*
 * Runs one pipeline step that hands the input bitmap to the photo engine's cropRotateAsync with
 * the stored angle, scale, orientation value and flip flag, and stores the result as output.
 */
package app.editor.api

import android.graphics.Bitmap
import app.photo.render.RenderScriptProcessor as PhotoEngine
import com.norrebex.gradient.photo.photoeditor.domain.Orientation
import app.photo.pipeline.operation.BitmapOperation as Bitmap2BitmapOperation

class RotateOperation(
    private val photoEngine: PhotoEngine,
    private val angle: Float,
    private val scale: Float,
    private val orientation: Orientation,
    private val isFlipped: Boolean
) : Bitmap2BitmapOperation() {

    override suspend fun execute() {
        // A null input returns without touching output, while a non-null input that isn't a Bitmap
        // throws ClassCastException.
        val inputBitmap = input as Bitmap? ?: return
        output = photoEngine.cropRotateAsync(inputBitmap, angle, scale, orientation.value, isFlipped)
    }
}
