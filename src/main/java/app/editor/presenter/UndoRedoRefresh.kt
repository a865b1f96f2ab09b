/*
 * Ignores the incoming editor state and only pushes the undo count to setSelectedTab and the redo
 * count to setProgress.
 */
package app.editor.presenter

import com.norrebex.gradient.photo.photoeditor.domain.EditorState

class UndoRedoRefresh(
    private val presenter: EditorPresenter,
) : (EditorState) -> Unit {
    // Lambda captures target(this)
    override fun invoke(editorState: EditorState) {
        presenter.view.setSelectedTab(presenter.historyStore.undoCount())
        presenter.view.setProgress(presenter.historyStore.redoCount())
    }
}
