/*
 * Refreshes the view from the history store's undo and redo counts on each state update, then
 * hands that state to callback.
 */
package app.editor.presenter

import com.norrebex.gradient.photo.photoeditor.domain.EditorState

class UndoRedoCallback(
    private val presenter: EditorPresenter,
    private val callback: (EditorState) -> Unit,
) : (EditorState) -> Unit {
    // Lambda captures target(this) and callback
    override fun invoke(editorState: EditorState) {
        presenter.view.setSelectedTab(presenter.historyStore.undoCount())
        presenter.view.setProgress(presenter.historyStore.redoCount())
        callback(editorState)
    }
}
