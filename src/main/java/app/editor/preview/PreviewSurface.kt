package app.editor.preview

import android.graphics.Bitmap

/** The blemish panel as its undo, redo and heal steps show a picture on it. */
interface PreviewSurface {
    fun setBitmap(bitmap: Bitmap)

    fun refresh()

    fun setSize(width: Int, height: Int)
}
