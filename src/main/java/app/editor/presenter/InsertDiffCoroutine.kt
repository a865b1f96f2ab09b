/*
 * Inserts the layer held in layerRef into layerManager while the presenter's layerListener is
 * detached, then re-attaches it.
 */
package app.editor.presenter

import com.norrebex.gradient.photo.photoeditor.domain.Layer
import kotlin.jvm.internal.Ref

class InsertDiffCoroutine(
    private val presenter: EditorPresenter,
    private val layerRef: Ref.ObjectRef<Layer>,
    private val index: Int,
) : suspend () -> Unit {
    override suspend fun invoke() {
        presenter.layerManager.removeListener(presenter.layerListener)
        // Negative indexes clamp to 0, so an index of -3 inserts at position 0.
        presenter.layerManager.insertLayer(layerRef.element!!, maxOf(0, index))
        presenter.layerManager.addListener(presenter.layerListener)
    }
}
