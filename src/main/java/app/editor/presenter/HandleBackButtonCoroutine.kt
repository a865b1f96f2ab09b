/*
 * Renders the current editor step into a 720-pixel-wide preview, saves it as a JPEG named
 * "preview" in the project directory, then makes the saved path the project's avatar and saves the
 * project. It then launches onto the presenter's main context to clear isProcessing, hide the
 * progress dialog and route back, while rendering and saving run in the caller's context.
 */
package app.editor.presenter

import app.billing.commands.ImageFormat
import com.norrebex.gradient.photo.android.core.model.saveBitmapToGallery
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HandleBackButtonCoroutine(
    private val presenter: EditorPresenter,
    private val scope: CoroutineScope
) {
    suspend fun invokeSuspend() {
        val canvasWidth = presenter.historyStore.currentState.currentEditorStep?.canvasWidth?.toFloat() ?: 0f
        val canvasHeight = presenter.historyStore.currentState.currentEditorStep?.canvasHeight?.toFloat() ?: 0f
        // The preview is rendered 720 px wide, keeping the canvas proportions
        val scaleFactor = 720 / canvasWidth
        // For a 1440×960 canvas, scaleFactor is 0.5, giving a 720×480 preview; toInt truncates any
        // fraction.
        val previewHeight = (canvasHeight * scaleFactor).toInt()
        val previewWidth = (canvasWidth * scaleFactor).toInt()
        // When the step has no layers or transformations, no preview is saved, but
        // the closing UI reset still runs.
        val layers = presenter.historyStore.currentState.currentEditorStep?.layers
        val transformations =
            presenter.historyStore.currentState.currentEditorStep?.transformations
        val bitmap = if (layers != null && transformations != null) {
            presenter.renderLayers(layers, transformations, previewWidth, previewHeight)?.bitmap
        } else {
            null
        }

        if (bitmap != null) {
            val newPreview = presenter.bitmapManager.saveBitmapToGallery(bitmap, presenter.fileManager.fullDirectoryPath, "preview", ImageFormat.JPEG)
            // A null result from saving leaves the project and its avatar unchanged.
            newPreview?.let {
                presenter.project?.let { project ->
                    presenter.project = project.copy(
                        headerInfo = project.headerInfo.copy(avatarPath = it)
                    )
                    // presenter.project was just set to the updated copy, and that copy is what
                    // gets saved.
                    presenter.newProjectManager.saveProject(presenter.project!!)
                }
            }
        }
        // The UI reset runs whether or not a preview was saved, and invokeSuspend returns without
        // waiting for it.
        scope.launch(presenter.dispatchers.mainContext) {
            presenter.isProcessing = false
            presenter.view.hideProgressDialog()
            presenter.view.routeToBack()
        }
    }
}
