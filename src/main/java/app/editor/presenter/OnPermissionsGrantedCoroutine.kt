package app.editor.presenter

import app.editor.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class OnPermissionsGrantedCoroutine(
    private val presenter: EditorPresenter
) {

    suspend fun run(scope: CoroutineScope) {
        // The migrated project is stored before the history state is read below.
        if (presenter.projectMigrator.isMigrationNeeded(presenter.project!!)) {
            // Only the progress text is set on the main context. The migration itself runs on the
            // caller's context.
            withContext(presenter.dispatchers.mainContext) {
                presenter.view.refresh()
                presenter.view.setText(
                    title = presenter.strings.getString(R.string.editor_migration_progress_title),
                    message = presenter.strings.getString(R.string.editor_migration_progress_message)
                )
            }
            val migratedProject = presenter.projectMigrator.migrate(presenter.project!!.headerInfo.id)
            presenter.project = migratedProject
            presenter.projectStore.saveProject(migratedProject)
        }

        val state = presenter.historyManager.currentState()
        val step = state.currentStep

        // Without a current step only the state update below is done
        if (step != null) {
            presenter.updateCanvasSize(step.canvasWidth, step.canvasHeight)
            withContext(presenter.dispatchers.ioContext) {
                presenter.view.setAspectRatio(step.aspectRatio)
            }
        }
        // With no layers, the selection is left untouched. Undo and redo counts and the loading
        // flag are set before notifyChanged.
        presenter.updateState(
            newState = state,
            preCommitAction = {
                presenter.view.hideToolbar()
                presenter.view.hideHint()
                val layer = presenter.layerManager.getLayers().firstOrNull()
                if (layer != null) {
                    presenter.activeLayerManager.selectLayer(layer)
                }
                presenter.view.setUndoCount(presenter.editorState.undoCount())
                presenter.view.setRedoCount(presenter.editorState.redoCount())
                presenter.isLoading = false
                presenter.notifyChanged()
            }
        )
    }
}
