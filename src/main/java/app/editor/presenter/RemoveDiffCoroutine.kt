/*
 * Removes the layer held in the shared reference via the layer editor, returning removeLayer's
 * integer result.
 */
package app.editor.presenter

import com.norrebex.gradient.photo.photoeditor.domain.Layer
import kotlin.jvm.internal.Ref

class RemoveDiffCoroutine(
    private val presenter: EditorPresenter,
    private val layerRef: Ref.ObjectRef<Layer>
) {
    suspend fun invokeSuspend(): Int {
        return presenter.layerEditor.removeLayer(layerRef.element)
    }
}
