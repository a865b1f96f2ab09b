package app.editor.presenter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HandleBackButtonCoroutine(
    private val presenter: EditorPresenter,
    private val scope: CoroutineScope
) {
    suspend fun invokeSuspend() {
        // Waits for the pending editor operation so the preview reflects the latest step.
        presenter.operation.wait()

        val canvasWidth = presenter.stepProvider.getCurrentStep()?.canvasWidth?.toFloat() ?: 0f
        val canvasHeight = presenter.stepProvider.getCurrentStep()?.canvasHeight?.toFloat() ?: 0f
        // The preview is rendered 720 px wide, keeping the canvas proportions
        val scaleFactor = 720 / canvasWidth
        // For example, a 1440x1080 canvas gives a scale of 0.5 and a 720x540 preview.
        val previewHeight = (canvasHeight * scaleFactor).toInt()
        val previewWidth = (canvasWidth * scaleFactor).toInt()
        // Returns early when the step has no layers or transformations, so no preview is saved and
        // the closing UI reset is skipped.
        val layers = presenter.stepProvider.getCurrentStep()?.layers ?: return
        val transformations =
            presenter.stepProvider.getCurrentStep()?.transformations ?: return
        val bitmap = presenter.rendererFactory.create(
            presenter.rendererWidth,
            previewWidth,
            previewHeight,
            presenter.editorSession(),
            presenter.renderSettings
        ).render(layers, transformations, isSaving = false, isHideTemplates = false).bitmap

        if (bitmap != null) {
            val newPreview = presenter.imageStorage.saveBitmapToGallery(bitmap, presenter.editorSession().id, "preview")
            newPreview?.let {
                presenter.project?.let { project ->
                    presenter.project = project.copy(
                        headerInfo = project.headerInfo.copy(avatarPath = it)
                    )
                    // Persists the copy so the project header points at the new preview.
                    presenter.projectStore.saveProject(presenter.project!!)
                }
            }
        }
        scope.launch(presenter.dispatchers.ioContext) {
            presenter.isBackInProgress = false
            presenter.view.hideHint()
            presenter.view.hideEmptyState()
        }
    }
}
