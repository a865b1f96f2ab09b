package app.photo.pipeline.operation

import app.photo.storage.EditorFileManager

class ImageFetchOperation(
    input: String? = null,
    private val editorFileManager: EditorFileManager
) : BitmapOperationWithInput<String>() {

    override var input: String? = input

    override suspend fun execute() {
        // Without a path, output stays as is, null unless set earlier.
        val input = this.input ?: return
        output = editorFileManager.load(input)
    }
}
