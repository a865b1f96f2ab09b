/*
 * Deletes the project of each checked gallery item on the calling thread, then switches to the
 * main dispatcher to return the gallery to normal mode, refresh the list, hide the progress dialog
 * and log the deletion.
 */
package app.editor.screen

import app.editor.routing.event.GalleryDeletedEvent
import app.gallery.model.GalleryMode
import app.gallery.presenter.GalleryPresenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun GalleryPresenter.onDeleteProjects(coroutineUi: CoroutineScope) {
    items.forEach {
        if (it.isChecked) {
            projects.deleteProject(it.id)
        }
    }
    // The view calls run only after every deletion above has been issued.
    coroutineUi.launch(dispatchers.mainContext) {
        editorMode = GalleryMode.NORMAL
        view.exitActionMode()
        switchToNormalMode()
        view.updateProjectList(items, editorMode, false)
        view.hideProgressDialog()
        analytics.trackEvent(GalleryDeletedEvent)
    }
}
