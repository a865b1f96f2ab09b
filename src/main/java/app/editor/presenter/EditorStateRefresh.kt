/*
 * On each editor state update, ignores the state and pushes the history store's undo count to
 * setSelectedTab and its redo count to setProgress.
 */
package app.editor.presenter

import com.norrebex.gradient.photo.photoeditor.domain.EditorState

class EditorStateRefresh(
    private val presenter: EditorPresenter,
) : (EditorState) -> Unit {
    override fun invoke(editorState: EditorState) {
        presenter.view.setSelectedTab(presenter.historyStore.undoCount())
        presenter.view.setProgress(presenter.historyStore.redoCount())
    }
}
