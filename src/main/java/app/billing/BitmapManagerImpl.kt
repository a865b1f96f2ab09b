/*
 * Turns paths and drawable resources into bitmaps with Glide, and writes bitmaps out as PNG or
 * JPEG. Each load builds one Glide request: prepare fixes the decode format, any requested size
 * and the downsampling. The kind of post-processing then picks the target the callback is given
 * to. Saving picks the compression format from the requested format or the file name, and opens a
 * stream to a MediaStore entry or a file. It reports the location only when compression succeeded.
 * The class is its own coroutine scope on the default dispatcher.
 */
package app.billing

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import app.billing.commands.BitmapPostProcessingParams
import app.billing.commands.BitmapSaveParams
import app.billing.commands.ImageFormat
import app.billing.commands.Marker
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import java.io.File

/**
 * Loads bitmaps through Glide (a resize fits the bitmap inside the size, never enlarging it; a flip
 * mirrors it) and writes bitmaps to the device gallery (MediaStore) or to a directory.
 */
class BitmapManagerImpl(private val context: Context) : Marker, CoroutineScope by CoroutineScope(Dispatchers.Default) {

    /** Failed requests are cleared on the main thread, as Glide requires. */
    val handler = Handler(Looper.getMainLooper())

    /** The longest side a photo opened in the editor keeps. */
    val maxBitmapSize = 4128

    override fun loadBitmap(path: String, params: BitmapPostProcessingParams, config: Bitmap.Config, callback: (Bitmap?) -> Unit) {
        val request = prepare(Glide.with(context).asBitmap().load(path), params, config)
        // ResizeAndFlip uses the same target as Flip, because prepare has already applied its
        // size.
        when (params) {
            is BitmapPostProcessingParams.None -> request.into(LoadBitmapTarget(this, true, callback))
            is BitmapPostProcessingParams.Resize -> request.into(ResizeBitmapTarget(this, true, callback))
            is BitmapPostProcessingParams.Flip -> request.into(FlipBitmapTarget(this, true, callback, params.flip))
            is BitmapPostProcessingParams.ResizeAndFlip -> request.into(FlipBitmapTarget(this, true, callback, params.flip))
        }
    }

    override fun loadBitmap(drawableResId: Int, params: BitmapPostProcessingParams, config: Bitmap.Config, callback: (Bitmap?) -> Unit) {
        val request = prepare(Glide.with(context).asBitmap().load(drawableResId), params, config)
        when (params) {
            is BitmapPostProcessingParams.None -> request.into(LoadBitmapByDrawableTarget(this, true, callback))
            is BitmapPostProcessingParams.Resize -> request.into(ResizeBitmapByDrawableTarget(this, true, callback))
            is BitmapPostProcessingParams.Flip -> request.into(FlipBitmapByDrawableTarget(this, true, callback, params.flip))
            is BitmapPostProcessingParams.ResizeAndFlip -> request.into(FlipBitmapByDrawableTarget(this, true, callback, params.flip))
        }
    }

    private fun prepare(request: RequestBuilder<Bitmap>, params: BitmapPostProcessingParams, config: Bitmap.Config): RequestBuilder<Bitmap> {
        // Any config other than RGB_565 asks Glide for ARGB_8888.
        val format = if (config == Bitmap.Config.RGB_565) DecodeFormat.PREFER_RGB_565 else DecodeFormat.PREFER_ARGB_8888
        val sized = when (params) {
            is BitmapPostProcessingParams.Resize -> request.override(params.width, params.height)
            is BitmapPostProcessingParams.ResizeAndFlip -> request.override(params.width, params.height)
            else -> request
        }
        // CENTER_INSIDE only shrinks: a 4000 by 3000 photo with a 1000 by 1000 override comes out
        // about 1000 by 750, while a 500 by 400 one stays as it is.
        return sized.format(format).downsample(DownsampleStrategy.CENTER_INSIDE)
    }

    override fun saveBitmap(bitmap: Bitmap, fileName: String, params: BitmapSaveParams, callback: (Uri?) -> Unit) {
        // With ImageFormat.AUTO, a name ending in .png in any case, such as photo.PNG, gives PNG,
        // while photo.webp gives JPEG.
        val format = compressFormat(params.imageFormat, fileName)
        val uri = when (params) {
            is BitmapSaveParams.Gallery -> context.contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                ContentValues().apply {
                    put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                    // Only PNG is labelled image/png; every other format is written and labelled
                    // as JPEG.
                    put(MediaStore.Images.Media.MIME_TYPE, if (format == Bitmap.CompressFormat.PNG) "image/png" else "image/jpeg")
                }
            )
            is BitmapSaveParams.Internal -> Uri.fromFile(File(params.directory, fileName))
        }
        // saved is true only if a stream opened and compress returned true; a null insert, a null
        // stream or a failed compress all reach the callback as null. Quality 95 applies to JPEG,
        // and PNG ignores it.
        val saved = uri?.let { context.contentResolver.openOutputStream(it)?.use { out -> bitmap.compress(format, 95, out) } }
        callback(if (saved == true) uri else null)
    }

    /** Writes [flipped] if given, else [bitmap], to [directory]/[fileName]; the callback gets the path (null on failure). */
    fun saveBitmap(bitmap: Bitmap, flipped: Bitmap?, fileName: String, listener: ImageFormat, directory: String, callback: (String?) -> Unit) {
        val file = File(directory, fileName)
        // Exceptions from opening or writing the file are caught and reported as a null path.
        val saved = runCatching { file.outputStream().use { (flipped ?: bitmap).compress(compressFormat(listener, fileName), 95, it) } }
        callback(if (saved.getOrDefault(false)) file.path else null)
    }

    /** AUTO takes the format the file's name ends with. */
    private fun compressFormat(format: ImageFormat, fileName: String) =
        if (format == ImageFormat.PNG || format == ImageFormat.AUTO && fileName.endsWith(".png", true)) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG

    /** Adds the file at [path] to the media store; [onResult] gets its Uri. */
    fun scanFile(path: String, onResult: (Uri?) -> Unit) {
        // The path is stored on MediaScanner before its connection is set up and connected.
        // onResult reaches the scanner wrapped in a MediaScanJob and its ScanCallback.
        MediaScanner.filePath = path
        MediaScanner.instance.init(context, MediaScanJob.ScanCallback(MediaScanJob(onResult)))
        MediaScanner.mediaScannerConnection.connect()
    }

    class MediaScanJob(@JvmField val onResult: (Uri?) -> Unit) {
        class ScanCallback(@JvmField val job: MediaScanJob) : MediaScanner.Callback
    }
}
