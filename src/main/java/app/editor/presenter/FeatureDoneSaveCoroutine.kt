/*
 * When a crop feature finishes, this records a CropCanvas action in the presenter's history store
 * and applies the resulting state. In beauty mode, it writes a preview of the cropped bitmap for
 * the active layer right away and applies the step without committing it. It then chains
 * operations: fetch, hand-over, the result's own operation, saving, and a fresh presenter fetch.
 * After the save is performed, it commits the step. In every other mode, the step is committed at
 * once and nothing is saved. One random operationId ties the file paths, the history step and the
 * final commit together.
 */
package app.editor.presenter

import android.graphics.Bitmap
import app.editor.feature.base.FeatureResult
import app.photo.pipeline.operation.BaseOperation
import app.photo.pipeline.operation.ImageFetchOperation
import app.photo.storage.Action
import app.photo.storage.ImageVariant
import com.norrebex.gradient.photo.photoeditor.domain.EditorLayer
import com.norrebex.gradient.photo.photoeditor.domain.LayerType
import kotlinx.coroutines.CoroutineScope
import java.util.UUID
import kotlin.math.ceil

class FeatureDoneSaveCoroutine(
    private val layerResult: LayerResultAction,
    private val stateProvider: FeatureResult.CropResult,
    private val featureKey: String
) {

    /**
     * Returns without touching files or history when there is no current editor step.
     */
    suspend fun invokeSuspend(scope: CoroutineScope) {
        // This id is the step id for every file write, for the apply call and for the commit at
        // the end.
        val operationId = UUID.randomUUID().toString()
        val step = layerResult.presenter.historyStore.currentState.currentEditorStep ?: return

        if (layerResult.presenter.editorMode == EditorPresenter.EditorMode.BEAUTY) {
            // The beauty branch needs an active layer, a bitmap and a transformation in the
            // result; any of them being null throws through !!.
            val activeLayer = layerResult.presenter.layerManager.getActiveLayer()!!
            // The new EditorLayer below references these paths; only the preview variant is
            // written here, while original and thumbnail come later from SaveImagesOperation.
            val paths = layerResult.presenter.fileManager.createPathSet(operationId, activeLayer.id)
            val bitmap = stateProvider.bitmap!!
            layerResult.presenter.fileManager.saveVariants(
                bitmap = bitmap,
                stepId = operationId,
                layerId = layerResult.presenter.layerManager.getActiveLayer()!!.id,
                variants = arrayOf(ImageVariant.PREVIEW)
            )

            // The replaced layer keeps its type if it is still part of the current step
            val existingLayer = layerResult.presenter.historyStore.currentState.currentEditorStep?.layers?.firstOrNull {
                it.id == layerResult.presenter.layerManager.getActiveLayer()!!.id
            }
            // Axis counts round up, e.g. canvas width 1000 with offsetX 300 gives 3.33, so
            // canvasWidth is 4.
            val state = layerResult.presenter.historyStore.apply(
                stepId = operationId,
                action = Action.CropCanvas(
                    amount = stateProvider.scale,
                    transformations = mapOf(
                        layerResult.presenter.layerManager.getActiveLayer()!!.id to stateProvider.transformation!!
                    ),
                    layer = EditorLayer(
                        layerResult.presenter.layerManager.getActiveLayer()!!.id,
                        paths.originalPath,
                        paths.previewPath,
                        paths.thumbnailPath,
                        existingLayer?.layerType ?: LayerType.IMAGE
                    )
                ),
                canvasWidth = ceil(step.canvasWidth / stateProvider.offsetX).toInt(),
                canvasHeight = ceil(step.canvasHeight / stateProvider.offsetY).toInt(),
                withCommit = false
            )
            // The state from the apply with withCommit = false is shown at once; its step stays
            // open until the commit after the save.
            layerResult.presenter.applyState(state)
            // Face regions are stored under featureKey only when the result carries them; null
            // leaves segmentation history unchanged.
            val faceRegions = stateProvider.parts
            if (faceRegions != null) {
                layerResult.presenter.segmentationHistory.storeChannels(featureKey, faceRegions)
            }
        } else {
            // This branch uses the whole transformations map, replaces no layer and commits
            // immediately, so it has no files to write.
            val state = layerResult.presenter.historyStore.apply(
                stepId = operationId,
                action = Action.CropCanvas(
                    amount = stateProvider.scale,
                    transformations = stateProvider.transformations,
                    layer = null
                ),
                canvasWidth = ceil(step.canvasWidth / stateProvider.offsetX).toInt(),
                canvasHeight = ceil(step.canvasHeight / stateProvider.offsetY).toInt(),
                withCommit = true
            )
            layerResult.presenter.applyState(state)
        }

        // The feature and opened tool are cleared in both modes, before the non-beauty early return.
        layerResult.presenter.currentFeature = null
        layerResult.presenter.openedTool = null
        // Only beauty mode reaches the operation chain and the deferred commit below.
        if (layerResult.presenter.editorMode != EditorPresenter.EditorMode.BEAUTY) return

        // Passes the source result on to the output operation and frees it
        val handOverOperation = object : BaseOperation() {
            // Moves the fetched image into the result's operation and drops the fetch's reference
            // to it.
            override suspend fun execute() {
                val outputOperation = stateProvider.operation!!
                outputOperation.input = stateProvider.imageFetchOperation.output
                stateProvider.imageFetchOperation.output = null
            }
        }
        // Chain order: image fetch, then hand-over, then the result's operation, then the save,
        // then the new presenter fetch.
        handOverOperation.addDependency(stateProvider.imageFetchOperation)
        stateProvider.operation!!.addDependency(handOverOperation)

        val saveImagesOperation = SaveImagesOperation(operationId)
        saveImagesOperation.addDependency(stateProvider.operation)

        // The replacement fetch depends on the save, so it is ordered after the original and
        // thumbnail are written.
        layerResult.presenter.imageFetchOperation = ImageFetchOperation(
            fileManager = layerResult.presenter.fileManager
        )
        layerResult.presenter.imageFetchOperation.addDependency(saveImagesOperation)
        saveImagesOperation.perform()
        // Commits the step that was applied uncommitted above, using the same operationId.
        layerResult.presenter.historyStore.commit(operationId)
    }

    /**
     * Declared inner so it reads the outer stateProvider and layerResult; operationId keeps its
     * files under the same step.
     */
    inner class SaveImagesOperation(
        private val operationId: String
    ) : BaseOperation() {
        override suspend fun execute() {
            // A null output skips the write, but the output is still cleared below.
            val bitmap = stateProvider.operation!!.output as Bitmap?
            if (bitmap != null) {
                val layer = layerResult.presenter.layerManager.getActiveLayer()!!
                layerResult.presenter.fileManager.saveVariants(
                    bitmap = bitmap,
                    stepId = operationId,
                    layerId = layer.id,
                    variants = arrayOf(ImageVariant.ORIGINAL, ImageVariant.THUMBNAIL)
                )
            }
            // Clearing the output removes the operation's reference to the bitmap after the
            // variants are saved.
            stateProvider.operation!!.output = null
        }
    }
}
