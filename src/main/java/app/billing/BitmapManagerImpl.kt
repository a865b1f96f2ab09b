package app.billing

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import app.billing.commands.BitmapSaveParams
import app.billing.commands.ImageFormat
import app.billing.commands.Marker
import java.io.File

/** Writes bitmaps to the device gallery (MediaStore) or to a directory, and answers the saved Uri (null on failure). */
class BitmapManagerImpl(private val context: Context) : Marker {

    override fun saveBitmap(bitmap: Bitmap, fileName: String, params: BitmapSaveParams, callback: (Uri?) -> Unit) {
        val format = if (params.imageFormat == ImageFormat.PNG) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
        val uri = when (params) {
            is BitmapSaveParams.Gallery -> context.contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                ContentValues().apply {
                    put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                    put(MediaStore.Images.Media.MIME_TYPE, if (format == Bitmap.CompressFormat.PNG) "image/png" else "image/jpeg")
                }
            )
            is BitmapSaveParams.Internal -> Uri.fromFile(File(params.directory, fileName))
        }
        val saved = uri?.let { context.contentResolver.openOutputStream(it)?.use { out -> bitmap.compress(format, 95, out) } }
        callback(if (saved == true) uri else null)
    }
}
