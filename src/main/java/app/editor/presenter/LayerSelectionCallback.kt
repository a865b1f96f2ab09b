/*
 * Selects the layer with layerId when found, refreshes the view's undo and redo counts, then
 * passes the same editor state on to callback.
 */
package app.editor.presenter

import com.norrebex.gradient.photo.photoeditor.domain.EditorState

class LayerSelectionCallback(
    private val presenter: EditorPresenter,
    private val layerId: String,
    private val callback: (EditorState) -> Unit,
) : (EditorState) -> Unit {
    override fun invoke(editorState: EditorState) {
        val layer = presenter.layersProvider.getLayerById(layerId)
        if (layer != null) {
            presenter.layerManager.selectLayer(layer)
        }
        presenter.view.setSelectedTab(presenter.historyStore.undoCount())
        presenter.view.setProgress(presenter.historyStore.redoCount())
        // The callback runs last, even when no layer was found.
        callback(editorState)
    }
}
