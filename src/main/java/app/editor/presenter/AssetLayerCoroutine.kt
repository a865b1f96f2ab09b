/*
 * Saves an asset layer's parameters, nested under "layer_text", as metadata with its bitmap, then
 * clears the editing layer on the main context.
 */
package app.editor.presenter

import android.graphics.Bitmap
import com.norrebex.gradient.photo.photoeditor.domain.Layer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun CoroutineScope.assetLayerCoroutine(
    parameters: MutableMap<kotlin.String, kotlin.String>,
    asset: Layer,
    presenter: EditorPresenter,
    image: Bitmap
) {
    // Copies the mutable map so later edits don't change what is saved.
    val values = parameters.toMap()
    val overrides = mapOf("layer_text" to values)
    presenter.saveMeta(asset.id, image, overrides)
    launch(presenter.dispatchers.mainContext) { presenter.editingLayer = null }
}
