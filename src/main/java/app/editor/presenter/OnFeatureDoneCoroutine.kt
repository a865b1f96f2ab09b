/*
 * Records a finished feature result as a new history step for the layer `photoId`, then saves its
 * full-size images in the background. The preview is saved under a fresh step id, and a
 * `ToolApply` action is applied to the history store without committing. Segmentation parts are
 * stored, and the active feature and tool are cleared. Operations are then chained: image fetch, a
 * hand-off step, the feature operation, the full-size save, and the presenter's next image fetch.
 * The save is performed last, and the step is committed only after that.
 */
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

        // This one id names the saved files (`stepId`) and the history step that `commit` later
        // finalises, so both must stay the same.
        val newLayerId = UUID.randomUUID().toString()
        val imagePathSet = presenter.fileManager.createPathSet(newLayerId, photoId)
        val thumbnailBitmap = operation.preview
        presenter.fileManager.saveVariants(
            bitmap = thumbnailBitmap,
            stepId = newLayerId,
            layerId = photoId,
            variants = arrayOf(ImageVariant.PREVIEW)
        )

        val currentState = presenter.historyStore.currentState.currentEditorStep
        // The existing layer is looked up only to keep its `layerType`; if the layer is absent or
        // there is no current step, the layer falls back to `LayerType.IMAGE`.
        val targetLayer = currentState?.layers?.firstOrNull { it.id == photoId }

        val historyManager = presenter.historyStore
        val name = presenter.currentFeature?.getTool()?.name.orEmpty()

        // `withCommit = false` leaves the step open until the full-size variants have been saved
        // and `commit(newLayerId)` runs at the end.
        val state = historyManager.apply(
            stepId = newLayerId,
            action = Action.ToolApply(
                toolName = name,
                layer = EditorLayer(
                    id = photoId,
                    originalPath = imagePathSet.originalPath,
                    previewPath = imagePathSet.previewPath,
                    thumbnailPath = imagePathSet.thumbnailPath,
                    layerType = targetLayer?.layerType ?: LayerType.IMAGE
                ),
                transformation = operation.transformation
            ),
            withCommit = false
        )

        presenter.applyState(state)
        val featureParts = operation.parts
        if (featureParts != null) {
            presenter.segmentationHistory.storeChannels(photoId, featureParts)
        }

        presenter.currentFeature = null
        presenter.openedTool = null

        // Chain: image fetch -> feature operation -> saving of the full-size images
        val finishFetching = object : BaseOperation() {
            // Passes the fetched bitmap to the feature operation, then clears the fetch output so
            // that operation no longer holds a reference to it.
            override suspend fun execute() {
                operation.operation.setInput(operation.imageFetchOperation.output)
                operation.imageFetchOperation.output = null
            }
        }
        finishFetching.addDependency(operation.imageFetchOperation)
        operation.operation.addDependency(finishFetching)

        val saveFullSizeBitmap = object : BaseOperation() {
            override suspend fun execute() {
                val fullSizeBitmap = operation.operation.output
                if (fullSizeBitmap != null) {
                    presenter.fileManager.saveVariants(
                        bitmap = fullSizeBitmap,
                        stepId = newLayerId,
                        layerId = photoId,
                        variants = arrayOf(ImageVariant.ORIGINAL, ImageVariant.THUMBNAIL)
                    )
                }
                // The output is cleared even when it was null, so the bitmap is referenced only
                // until it is saved.
                operation.operation.output = null
            }
        }
        saveFullSizeBitmap.addDependency(operation.operation)

        // The presenter gets a new fetch operation that depends on this save, so the next fetch
        // waits until the new step's files are written.
        presenter.imageFetchOperation = ImageFetchOperation(
            fileManager = presenter.fileManager
        )
        presenter.imageFetchOperation.addDependency(saveFullSizeBitmap)
        saveFullSizeBitmap.perform()

        presenter.historyStore.commit(newLayerId)
    }
}
