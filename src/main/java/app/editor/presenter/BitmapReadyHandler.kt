package app.editor.presenter

import android.graphics.Bitmap
import app.editor.model.TextAssetModel
import kotlinx.coroutines.launch

class BitmapReadyHandler(
    val presenter: EditorPresenter,
    private val asset: TextAssetModel
) : (Bitmap?) -> Unit {
    /** The edited text model the layer keeps in its meta. */
    val textEntry get() = presenter.textEntry(asset)

    override fun invoke(bitmap: Bitmap?) {
        // A null bitmap is dropped, and no coroutine is launched for it.
        bitmap?.let { presenter.launch { StickerTextChangedCoroutine(this@BitmapReadyHandler, it)(this) } }
    }
}
