/*
 * Keeps bitmaps as files in a subdirectory of the app's internal files directory, passing decoding
 * and encoding to loadBitmapSync and saveBitmapToGallery on the injected manager. init creates
 * that directory and cleanUp deletes it with all its contents. saveBitmap names each file with a
 * random UUID, while saveVariants and createPathSet derive names from layer, step and variant
 * through variantName.
 */
package app.photo.storage

import android.content.Context
import android.graphics.Bitmap
import app.billing.commands.Marker as BitmapManager
import app.billing.commands.ImageFormat
import com.norrebex.gradient.photo.android.core.model.loadBitmapSync
import com.norrebex.gradient.photo.android.core.model.saveBitmapToGallery
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.File
import java.util.UUID
import kotlin.coroutines.resume

/**
 * BitmapFileManager is responsible for loading and saving operations
 */
class BitmapFileManager(
    private val context: Context,
    private val bitmapManager: BitmapManager,
    private val directoryPath: String
) {

    /**
     * Recomputed on every access from context.filesDir, with no stored copy.
     */
    val fullDirectoryPath
        get() = "${context.filesDir}/$directoryPath"

    /**
     * The deletion runs on the calling thread before resuming, and the continuation is resumed
     * with true whatever deleteRecursively returns.
     */
    suspend fun cleanUp(): Boolean = suspendCancellableCoroutine { continuation ->
        File(fullDirectoryPath).deleteRecursively()
        continuation.resume(true)
    }

    fun init() {
        File(fullDirectoryPath).mkdirs()
    }

    suspend fun loadBitmap(
        filename: String,
        bitmapConfig: Bitmap.Config = Bitmap.Config.ARGB_8888
    ): Bitmap {
        // A null result from the manager becomes an IllegalStateException, so callers never
        // receive null.
        return bitmapManager.loadBitmapSync(
            filename,
            bitmapConfig
        ) ?: throw IllegalStateException("File $filename not found")
    }

    /**
     * The filename is used as given, not resolved against fullDirectoryPath, so callers pass full
     * paths.
     */
    suspend fun removeBitmap(filename: String): Boolean = suspendCancellableCoroutine { continuation ->
        continuation.resume(File(filename).deleteRecursively())
    }

    suspend fun removeBitmaps(filesList: List<String>): Boolean {
        var result = true
        // Every file is attempted even after one fails; the result is false if any removal fails,
        // and an empty list yields true.
        filesList.forEach { filename ->
            if (removeBitmap(filename).not()) result = false
        }
        return result
    }

    suspend fun saveBitmap(bitmap: Bitmap, imageFormat: ImageFormat): String {
        return bitmapManager.saveBitmapToGallery(
            bitmap = bitmap,
            fileDirectory = fullDirectoryPath,
            fileName = UUID.randomUUID().toString(),
            imageFormat = imageFormat
        ) ?: throw IllegalStateException("Couldn't save bitmap")
    }

    /** The files of a layer's image at one history step, one per [ImageVariant]. */
    fun createPathSet(stepId: String, layerId: String) = ImagePathSet(
        "$fullDirectoryPath/${variantName(stepId, layerId, ImageVariant.ORIGINAL)}",
        "$fullDirectoryPath/${variantName(stepId, layerId, ImageVariant.PREVIEW)}",
        "$fullDirectoryPath/${variantName(stepId, layerId, ImageVariant.THUMBNAIL)}"
    )

    suspend fun saveVariants(bitmap: Bitmap, stepId: String, layerId: String, variants: Array<ImageVariant>) {
        variants.forEach {
            // Each variant is written from the same bitmap as PNG; the first failure throws, and
            // variants saved earlier stay on disk.
            bitmapManager.saveBitmapToGallery(bitmap, fullDirectoryPath, variantName(stepId, layerId, it), ImageFormat.PNG)
                ?: throw IllegalStateException("Couldn't save bitmap")
        }
    }

    /**
     * For layer "L1", step "s3" and PREVIEW, this gives "L1_s3_preview".
     */
    private fun variantName(stepId: String, layerId: String, variant: ImageVariant) = "${layerId}_${stepId}_${variant.name.lowercase()}"
}
