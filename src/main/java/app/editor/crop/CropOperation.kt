/*
 * Crops the input bitmap to a rectangle given in relative coordinates. It converts that rectangle
 * to pixels and passes the crop to the processor's asynchronous crop, whose result becomes the
 * output.
 */
package app.editor.crop

import app.photo.render.cropAsync
import android.graphics.RectF
import app.photo.pipeline.operation.BitmapOperation
import app.photo.render.RenderScriptProcessor

class CropOperation(
    private val photoEngine: RenderScriptProcessor,
    private val cropRect: RectF
) : BitmapOperation() {

    override suspend fun execute() {
        // With no input bitmap, the call returns early and output keeps its previous value.
        val bitmap = input ?: return

        // cropRect is relative (0..1), scale it to the bitmap's pixel size
        val left = (cropRect.left * bitmap.width).toInt()
        val top = (cropRect.top * bitmap.height).toInt()
        // For example, a relative width of 0.5 on a 1000-pixel bitmap gives 500; toInt truncates,
        // so fractional pixels are dropped.
        val width = (cropRect.width() * bitmap.width).toInt()
        val height = (cropRect.height() * bitmap.height).toInt()

        output = photoEngine.cropAsync(
            bitmap = bitmap,
            x = left,
            y = top,
            width = width,
            height = height
        )
    }
}
