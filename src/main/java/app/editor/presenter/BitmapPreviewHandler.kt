package app.editor.presenter

import android.graphics.Bitmap
import app.editor.model.TextAssetModel
import kotlinx.coroutines.launch

class BitmapPreviewHandler(
    val presenter: EditorPresenter,
    private val asset: TextAssetModel
) : (Bitmap?) -> Unit {
    /** The text model the new text layer keeps in its meta. */
    val textProperties get() = presenter.textEntry(asset)

    override fun invoke(bitmap: Bitmap?) {
        // A null bitmap does nothing; otherwise StickerTextCoroutine runs on the presenter's
        // scope.
        bitmap?.let { presenter.launch { StickerTextCoroutine(this@BitmapPreviewHandler, it).run() } }
    }
}
