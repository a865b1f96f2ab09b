package app.photo.pipeline.operation

import android.graphics.Bitmap
import app.photo.storage.BitmapFileManager as EditorFileManager

class ImageFetchOperation(
    input: String? = null,
    private val fileManager: EditorFileManager
) : InputOperation<String, Bitmap>() {

    init { this.input = input }

    override suspend fun execute() {
        // Without a path, output stays as is, null unless set earlier.
        val input = this.input ?: return
        output = fileManager.loadBitmap(input)
    }

    /** The lips tool's name for running the fetch and taking its picture. */
    suspend fun loadBitmap(): Bitmap? {
        perform()
        return output
    }
}
