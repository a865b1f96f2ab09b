/*
 * Holds the arguments for one save that includes a flipped copy. When invoked, it hands the
 * original and flipped bitmaps, file name, ImageFormat, directory and nullable-String callback to
 * BitmapManagerImpl.saveBitmap.
 */
package app.billing

import android.graphics.Bitmap
import app.billing.commands.ImageFormat

class SaveBitmapAsyncContinuation(
    private val manager: BitmapManagerImpl,
    private val bitmap: Bitmap,
    private val flippedBitmap: Bitmap,
    private val fileName: String,
    private val listener: ImageFormat,
    private val directory: String,
    private val callback: Function1<String?, Unit>
) {
    operator fun invoke() {
        manager.saveBitmap(
            bitmap = bitmap,
            flipped = flippedBitmap,
            fileName = fileName,
            listener = listener,
            directory = directory,
            callback = callback
        )
    }
}
