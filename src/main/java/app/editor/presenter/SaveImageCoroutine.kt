package app.editor.presenter

import app.billing.PreferenceStore
import app.core.services.numberOfSavedPhotos
import app.core.services.numberOfSavedProjects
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
        // With no current step or no layers, nothing is shown and the hint is not hidden.
        val step = presenter.editorState.currentStep ?: return
        val layers = step.layers ?: return
        val bitmap = presenter.renderLayers(layers, true, false)?.bitmap
        if (bitmap != null) {
            // Writing, counting and sharing run on the main context; run returns without waiting
            // for them.
            scope.launch(presenter.dispatchers.mainContext) {
                val file = presenter.imageWriter.write(bitmap)
                // Falls back to "image.jpg" when there is no file name.
                val request = ShareRequest(file, presenter.uriFor(presenter.fileName ?: "image.jpg"), 0)

                val preferences = presenter.preferences
                val savedPhotos = preferences.numberOfSavedPhotos + 1
                (preferences as PreferenceStore).putInt("NUMBER_OF_SAVED_PHOTOS", savedPhotos)
                presenter.project?.let { project ->
                    if (!project.isDemo) {
                        val id = project.headerInfo.id
                        val store = presenter.preferences as PreferenceStore
                        val savedIds = store.getStringSet("number_of_saved_projects")
                        // at most 10 saved project ids are remembered
                        if (savedIds.size < 10) {
                            store.putStringSet("number_of_saved_projects", savedIds + id)
                        }
                    }
                    // Tracked for demo projects too, though their ids are never stored.
                    presenter.analytics.track(PhotoCountEvent(presenter.preferences.numberOfSavedProjects))
                }

                presenter.view.share(arrayOf(request))
            }
        } else {
            // A failed render only hides the hint; nothing is written or shared.
            scope.launch(presenter.dispatchers.mainContext) {
                presenter.view.hideHint()
            }
        }
    }
}
