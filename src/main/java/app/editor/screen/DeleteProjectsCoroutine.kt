package app.editor.screen

import app.editor.routing.event.GalleryDeletedEvent
import app.editor.routing.EditorMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun GalleryPresenter.onDeleteProjects(coroutineUi: CoroutineScope) {
    items.forEach {
        if (it.isChecked) {
            // Deletion runs on the calling thread. Only the UI refresh and the tracking below move
            // to dispatchers.mainContext.
            projects.deleteProject(it.itemId)
        }
    }
    coroutineUi.launch(dispatchers.mainContext) {
        editorMode = EditorMode.NORMAL
        view.exitActionMode()
        switchToNormalMode()
        view.updateProjectList(items, editorMode)
        view.hideProgressDialog()
        analytics.track(GalleryDeletedEvent)
    }
}
