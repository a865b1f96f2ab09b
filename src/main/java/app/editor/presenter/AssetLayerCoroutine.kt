package app.editor.presenter

import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun CoroutineScope.assetLayerCoroutine(
    parameters: MutableMap<kotlin.String, kotlin.Any?>,
    asset: Asset,
    presenter: EditorPresenter,
    image: Bitmap
) {
    // Copies the map so that later changes to the caller's parameters don't reach the stored
    // overrides.
    val values = parameters.toMap()
    val overrides = mapOf("layer_text" to values)
    presenter.storeLayerBitmap(asset.id, image, overrides)
    // Not awaited, so this can run after the function returns.
    launch(presenter.dispatchers.mainContext) { presenter.activeLayer = null }
}
