/*
 * Saves a border result as a new history step named by a fresh UUID. The preview is written and
 * the step applied uncommitted first; then a chain of operations runs the fetched image through
 * the result's operation, writes the original and thumbnail, and only then is the step committed.
 */
package app.editor.presenter

import app.editor.feature.base.FeatureResult
import app.photo.pipeline.operation.BaseOperation
import app.photo.pipeline.operation.ImageFetchOperation
import app.photo.storage.Action
import app.photo.storage.ImageVariant
import com.norrebex.gradient.photo.photoeditor.domain.EditorLayer
import com.norrebex.gradient.photo.photoeditor.domain.LayerType
import java.util.UUID

suspend fun LayerResultAction.saveFeatureCoroutine(photoId: String, result: FeatureResult) {
    val uuid = UUID.randomUUID().toString()
    // Without a current step nothing is saved, and currentFeature and openedTool stay set.
    val currentStep = presenter.historyStore.currentState.currentEditorStep ?: return

    val imagePaths = presenter.fileManager.createPathSet(uuid, photoId)

    // Throws if the result is not a BorderResult or carries no bitmap.
    result as FeatureResult.BorderResult
    val image = result.bitmap!!

    presenter.fileManager.saveVariants(image, uuid, photoId, arrayOf(ImageVariant.PREVIEW))

    // The step is read again: it may have changed while the preview was being saved
    val selectedLayer = presenter.historyStore.currentState.currentEditorStep?.layers?.firstOrNull { it.id == photoId }
    // The layer type falls back to IMAGE when no layer with photoId is found in the step.
    presenter.historyStore.apply(uuid, Action.BorderAction(
        toolName = presenter.currentFeature?.tool?.name ?: "",
        amount = result.thickness,
        layer = EditorLayer(photoId, imagePaths.originalPath, imagePaths.previewPath, imagePaths.thumbnailPath, selectedLayer?.layerType ?: LayerType.IMAGE)
    ), withCommit = false).also {
        presenter.applyState(it)
        val parts = result.parts
        if (parts != null) {
            presenter.segmentationHistory.storeChannels(photoId, parts)
        }
    }

    // Cleared before the save chain runs, and again after the commit.
    presenter.currentFeature = null
    presenter.openedTool = null

    val copyOperation = object : BaseOperation() {
        override suspend fun execute() {
            // Clearing the fetch output drops its reference once it has been handed on.
            result.operation!!.setInput(result.imageFetchOperation.output)
            result.imageFetchOperation.output = null
        }
    }
    // Order of the chain: fetch, copy, result operation, save.
    copyOperation.addDependency(result.imageFetchOperation)
    result.operation!!.addDependency(copyOperation)

    val saveOperation = object : BaseOperation() {
        override suspend fun execute() {
            result.operation!!.output?.also {
                presenter.fileManager.saveVariants(it, uuid, photoId, arrayOf(ImageVariant.ORIGINAL, ImageVariant.THUMBNAIL))
            }
            result.operation!!.output = null
        }
    }
    saveOperation.addDependency(result.operation!!)

    // The next fetch depends on this save, so it waits for the files to be written.
    presenter.imageFetchOperation = ImageFetchOperation(fileManager = presenter.fileManager).also {
        it.addDependency(saveOperation)
    }
    saveOperation.perform()

    // Committed only after the original and thumbnail have been written.
    presenter.historyStore.commit(uuid)

    presenter.currentFeature = null
    presenter.openedTool = null
}
