/*
 * When run, sets the view's selected tab from the undo count and its progress from the redo count.
 */
package app.editor.presenter

class UpdateLayerCoroutine(
    private val presenter: EditorPresenter
) : suspend () -> Unit {
    override suspend fun invoke() {
        presenter.view.setSelectedTab(presenter.historyStore.undoCount())
        presenter.view.setProgress(presenter.historyStore.redoCount())
    }
}
