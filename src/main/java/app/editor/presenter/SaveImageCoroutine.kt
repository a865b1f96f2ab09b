package app.editor.presenter

import app.core.util.numberOfSavedPhotos
import app.core.util.numberOfSavedProjects
import app.photoeditor.analytics.PhotoCountEvent
import com.norrebex.gradient.photo.android.core.domain.ShareRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SaveImageCoroutine(
    private val scope: CoroutineScope,
    private val presenter: EditorPresenter
) {
    /**
     * Renders the layers of the current step and hands the image to the view for sharing.
     */
    suspend fun run() {
        // With no current step, nothing is shown and the progress dialog is not hidden.
        val step = presenter.historyStore.currentState.currentEditorStep ?: return
        val layers = step.layers
        val bitmap = presenter.renderLayers(layers, true, false)?.bitmap
        if (bitmap != null) {
            // Writing, counting and sharing run on the main context; run returns without waiting
            // for them.
            scope.launch(presenter.dispatchers.mainContext) {
                val file = presenter.bitmapCache.encodeBitmap(bitmap)
                // Falls back to "image.jpg" when there is no file name.
                val request = ShareRequest(file, presenter.fileName ?: "image.jpg", 0)

                val preferences = presenter.preferencesManager
                val savedPhotos = preferences.numberOfSavedPhotos + 1
                preferences.saveInt("NUMBER_OF_SAVED_PHOTOS", savedPhotos)
                presenter.project?.let { project ->
                    if (!project.isDemo) {
                        val id = project.headerInfo.id
                        val store = presenter.preferencesManager
                        val savedIds = store.getStringSet("number_of_saved_projects")
                        // at most 10 saved project ids are remembered
                        if (savedIds.size < 10) {
                            store.saveStringSet("number_of_saved_projects", savedIds + id)
                        }
                    }
                    // Tracked for demo projects too, though their ids are never stored.
                    presenter.analyticsManager.trackEvent(PhotoCountEvent(presenter.preferencesManager.numberOfSavedProjects))
                }

                presenter.view.openShare(arrayOf(request))
            }
        } else {
            // A failed render only hides the progress dialog; nothing is written or shared.
            scope.launch(presenter.dispatchers.mainContext) {
                presenter.view.hideProgressDialog()
            }
        }
    }
}
