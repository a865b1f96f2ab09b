/*
 * Adds a loaded bitmap as a texture layer, with a callback clearing the selected asset; a failed
 * Result throws from getOrThrow.
 */
package app.editor.presenter

import android.graphics.Bitmap
import com.norrebex.gradient.photo.photoeditor.domain.LayerType
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.textureLayerCoroutine(
    presenter: EditorPresenter,
    imageResult: Result<Bitmap>
) {
    presenter.addLayerBitmap(imageResult.getOrThrow(), LayerType.TEXTURE) { presenter.selectedAsset = null }
}
