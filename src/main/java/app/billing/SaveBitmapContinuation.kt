/*
 * Captures the arguments for one save without a flipped copy. When invoked, it calls
 * BitmapManagerImpl.saveBitmap with flipped set to null and passes the callback that receives a
 * nullable String.
 */
package app.billing

import android.graphics.Bitmap
import app.billing.commands.ImageFormat

class SaveBitmapContinuation(
    private val manager: BitmapManagerImpl,
    private val bitmap: Bitmap,
    private val fileName: String,
    private val listener: ImageFormat,
    private val directory: String,
    private val callback: Function1<String?, Unit>
) {
    operator fun invoke() {
        manager.saveBitmap(
            bitmap = bitmap,
            flipped = null,
            fileName = fileName,
            listener = listener,
            directory = directory,
            callback = callback
        )
    }
}
