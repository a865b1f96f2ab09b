/*
 * Suspend action that swaps the layer in layerRef for a copy with the given transformation while
 * the presenter's layerListener is detached from layerManager.
 */
package app.editor.presenter

import com.norrebex.gradient.photo.photoeditor.domain.Layer
import com.norrebex.gradient.photo.photoeditor.domain.LayerTransformation
import kotlin.jvm.internal.Ref

class ChangeDiffCoroutine(
    private val presenter: EditorPresenter,
    private val layerRef: Ref.ObjectRef<Layer>,
    private val transformation: LayerTransformation,
) : suspend () -> Unit {
    override suspend fun invoke() {
        // The listener stays detached until replaceLayer returns; layerRef.element must be set,
        // since !! throws on null.
        presenter.layerManager.removeListener(presenter.layerListener)
        presenter.layerManager.replaceLayer(
            layerRef.element!!.copy(transformation = transformation),
        )
        presenter.layerManager.addListener(presenter.layerListener)
    }
}
