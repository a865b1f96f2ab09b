/*
 * When the bitmap is non-null, launches assetLayerCoroutine on the presenter with the asset's text
 * entry, the layer and that bitmap; a null bitmap is ignored.
 */
package app.editor.presenter

import android.graphics.Bitmap
import app.editor.model.TextAssetModel
import app.editor.model.ToolBase
import com.norrebex.gradient.photo.photoeditor.domain.Layer
import kotlinx.coroutines.launch

class LayerBitmapHandler(
    private val asset: TextAssetModel,
    private val layer: Layer,
    private val presenter: EditorPresenter,
    tool: ToolBase,
) : (Bitmap?) -> Unit {
    override fun invoke(bitmap: Bitmap?) {
        // A fresh one-entry mutable map is built from textEntry on each call.
        bitmap?.let { presenter.launch { assetLayerCoroutine(mutableMapOf(presenter.textEntry(asset)), layer, presenter, it) } }
    }
}
