package app.editor.presenter

import android.graphics.Bitmap
import app.editor.model.TextAssetModel
import kotlinx.coroutines.launch

class BitmapPreviewHandler(
    private val presenter: EditorPresenter,
    private val asset: TextAssetModel
) : (Bitmap?) -> Unit {
    override fun invoke(bitmap: Bitmap?) {
        // A null bitmap does nothing; otherwise StickerTextCoroutine runs on the presenter's
        // scope.
        bitmap?.let { presenter.launch { StickerTextCoroutine(this@BitmapPreviewHandler, it).invokeSuspend() } }
    }
}
