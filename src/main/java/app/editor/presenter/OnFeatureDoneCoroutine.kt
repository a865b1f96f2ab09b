package app.editor.presenter

import app.editor.feature.base.FeatureResult
import app.photo.pipeline.operation.BaseOperation
import app.photo.pipeline.operation.ImageFetchOperation
import app.photo.storage.ImageVariant
import app.photo.storage.Action
import com.norrebex.gradient.photo.photoeditor.domain.EditorLayer
import com.norrebex.gradient.photo.photoeditor.domain.LayerType
import kotlinx.coroutines.CoroutineScope
import java.util.UUID

class OnFeatureDoneCoroutine(
    private val action: LayerResultAction,
    private val photoId: String,
    private val operation: FeatureResult.OperationResult
) {

    suspend fun run(scope: CoroutineScope) {
        val presenter = action.presenter

        // One random id names both the new project files and the history state, so the files and
        // the committed entry stay linked.
        val newLayerId = UUID.randomUUID().toString()
        val imagePathSet = presenter.fileManager.createProject(newLayerId, photoId)
        val thumbnailBitmap = operation.getPreview()
        // Only the preview is written now. The original and thumbnail are saved later by the
        // operation chain, once the full-size output exists.
        presenter.fileManager.saveBitmap(
            bitmap = thumbnailBitmap,
            projectId = newLayerId,
            photoId = photoId,
            variants = arrayOf(ImageVariant.PREVIEW)
        )

        val currentState = presenter.editorState.currentStep
        // This is null when photoId is not in the current step, and the layer type then falls back
        // to IMAGE.
        val targetLayer = currentState?.layers?.firstOrNull { it.id == photoId }

        val historyManager = presenter.historyManager
        val name = presenter.currentFeature?.getTool()?.name.orEmpty()

        val state = historyManager.apply(
            stateId = newLayerId,
            newAction = Action.ToolApply(
                name = name,
                layer = EditorLayer(
                    id = photoId,
                    imagePath = imagePathSet.originalPath,
                    previewPath = imagePathSet.previewPath,
                    thumbnailPath = imagePathSet.thumbnailPath,
                    layerType = targetLayer?.layerType ?: LayerType.IMAGE
                ),
                transformation = operation.getTransformation()
            ),
            isTemporary = false
        )

        presenter.updateState(
            state,
            preCommitAction = {
                val featureParts = operation.getParts()
                if (featureParts != null) {
                    presenter.partsStore.store(photoId, featureParts)
                }
            }
        )

        presenter.currentFeature = null
        presenter.operation = null

        // Chain: image fetch -> feature operation -> saving of the full-size images
        val finishFetching = object : BaseOperation() {
            override suspend fun execute() {
                // Hands the fetched image to the feature operation, then clears the fetch output
                // so the two no longer share the bitmap.
                operation.getOperation().setInput(operation.getImageFetchOperation().getOutput())
                operation.getImageFetchOperation().setOutput(null)
            }
        }
        // Dependency order is image fetch, then the hand-off, then the feature operation, then the
        // full-size save.
        finishFetching.addDependency(operation.getImageFetchOperation())
        operation.getOperation().addDependency(finishFetching)

        val saveFullSizeBitmap = object : BaseOperation() {
            override suspend fun execute() {
                val fullSizeBitmap = operation.getOperation().getOutput()
                if (fullSizeBitmap != null) {
                    presenter.fileManager.saveBitmap(
                        bitmap = fullSizeBitmap,
                        projectId = newLayerId,
                        photoId = photoId,
                        variants = arrayOf(ImageVariant.ORIGINAL, ImageVariant.THUMBNAIL)
                    )
                }
                // The output is cleared even when it was null, so a later read never sees a stale
                // bitmap.
                operation.getOperation().setOutput(null)
            }
        }
        saveFullSizeBitmap.addDependency(operation.getOperation())

        presenter.imageFetchOperation = ImageFetchOperation(
            fileManager = presenter.fileManager
        )
        // The new fetch operation depends on the save, so it is ordered after the full-size files
        // are written.
        presenter.imageFetchOperation.addDependency(saveFullSizeBitmap)
        saveFullSizeBitmap.perform()

        // The commit comes after the save is performed, so the history entry for newLayerId is
        // committed last.
        presenter.historyManager.commit(newLayerId)
    }
}
