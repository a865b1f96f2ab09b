/*
 * The base for bitmap operations whose result comes from a RenderScript effect that subclasses
 * implement.
 */
package app.photo.pipeline.operation

import android.graphics.Bitmap
import android.renderscript.RenderScript

abstract class RenderScriptEffect(
    bitmap: Bitmap? = null,
    private val renderScript: RenderScript
) : BitmapOperation() {

    var bitmap: Bitmap? = bitmap

    override suspend fun execute() {
        // With no bitmap, execute leaves output unchanged. If the effect returns null, the input
        // bitmap becomes the output.
        bitmap?.let { updatedBitmap ->
            output = renderEffect(renderScript) ?: updatedBitmap
        }
    }

    abstract fun renderEffect(renderScript: RenderScript): Bitmap?
}
