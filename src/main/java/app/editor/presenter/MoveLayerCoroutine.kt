/*
 * Suspend action that refreshes the view with the history store's undo and redo counts.
 */
package app.editor.presenter

class MoveLayerCoroutine(
    private val presenter: EditorPresenter
) : suspend () -> Unit {
    override suspend fun invoke() {
        presenter.view.setSelectedTab(presenter.historyStore.undoCount())
        presenter.view.setProgress(presenter.historyStore.redoCount())
    }
}
