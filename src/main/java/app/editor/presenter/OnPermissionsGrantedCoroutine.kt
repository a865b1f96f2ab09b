/*
 * Runs once permissions are granted and prepares the editor to show the current project. If the
 * project needs migration, a progress dialog is shown on the main context, the migrated project
 * replaces the presenter's project, and it is saved. The state from `historyStore.peek()` is then
 * applied, with the canvas set up first when a step exists. After that the editor view is shown,
 * the first layer is selected, undo and redo counts are pushed to the view, and processing ends.
 */
package app.editor.presenter

import app.editor.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class OnPermissionsGrantedCoroutine(
    private val presenter: EditorPresenter
) {

    suspend fun run(scope: CoroutineScope) {
        // `project!!` throws if no project is loaded, both here and again at the `migrate` call.
        if (presenter.migrationManager.isMigrationNeeded(presenter.project!!)) {
            withContext(presenter.dispatchers.mainContext) {
                presenter.view.hideProgress()
                presenter.view.showProgressDialog(
                    presenter.resourceProvider.getString(R.string.editor_migration_progress_title),
                    presenter.resourceProvider.getString(R.string.editor_migration_progress_message)
                )
            }
            // `migrate` can return null; the presenter's project is then set to null and nothing
            // is saved.
            val migratedProject = presenter.migrationManager.migrate(presenter.project!!.headerInfo.id)
            presenter.project = migratedProject
            migratedProject?.let { presenter.newProjectManager.saveProject(it) }
        }

        val state = presenter.historyStore.peek()
        val step = state.currentEditorStep

        // Without a current step only the state update below is done
        if (step != null) {
            withContext(presenter.dispatchers.mainContext) {
                // The canvas is sized from the step's aspect ratio before the state is applied,
                // and the empty callback ignores completion.
                presenter.view.setupCanvas(step.aspectRatio) {}
            }
        }
        // With no layers, the selection is left untouched. Undo and redo counts and the loading
        // flag are set once the state is applied.
        presenter.applyState(state)
        presenter.view.showPhotoEditorView()
        presenter.view.hideProgressDialog()
        val layer = presenter.layerManager.getLayers().firstOrNull()
        if (layer != null) {
            presenter.layerManager.selectLayer(layer)
        }
        presenter.view.onUndoChanged(state.undoCount())
        presenter.view.onRedoChanged(state.redoCount())
        presenter.isProcessing = false
    }
}
