/*
 * Selects the layer with layerId if the provider returns one, updates the view from the history
 * store's undo and redo counts, and then forwards the state to callback.
 */
package app.editor.presenter

import com.norrebex.gradient.photo.photoeditor.domain.EditorState

class LayerSelectionWithCallback(
    private val presenter: EditorPresenter,
    private val layerId: String,
    private val callback: (EditorState) -> Unit
) : (EditorState) -> Unit {
    override fun invoke(editorState: EditorState) {
        presenter.layersProvider.getLayerById(layerId)?.let { presenter.layerManager.selectLayer(it) }
        presenter.view.setSelectedTab(presenter.historyStore.undoCount())
        presenter.view.setProgress(presenter.historyStore.redoCount())
        callback(editorState)
    }
}
