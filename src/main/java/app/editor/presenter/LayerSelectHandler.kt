/*
 * After an editor state change, selects the layer with layerId if the layers provider still has
 * it, then refreshes the undo and redo counts on the view.
 */
package app.editor.presenter

import com.norrebex.gradient.photo.photoeditor.domain.EditorState

class LayerSelectHandler(
    private val presenter: EditorPresenter,
    private val layerId: String,
) : (EditorState) -> Unit {
    override fun invoke(editorState: EditorState) {
        presenter.layersProvider.getLayerById(layerId)?.let { layer ->
            presenter.layerManager.selectLayer(layer)
        }
        presenter.view.setSelectedTab(presenter.historyStore.undoCount())
        presenter.view.setProgress(presenter.historyStore.redoCount())
    }
}
