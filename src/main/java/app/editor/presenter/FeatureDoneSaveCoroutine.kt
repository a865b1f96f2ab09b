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

    suspend fun invokeSuspend(scope: CoroutineScope) {
        val operationId = UUID.randomUUID().toString()
        // Without a current step nothing is applied, saved or cleared.
        val step = layerResult.presenter.editorState.currentStep ?: return

        if (layerResult.presenter.mode == ProjectMode.BEAUTY) {
            val activeLayer = layerResult.presenter.layerManager.activeLayer!!
            val paths = layerResult.presenter.fileManager.createImagePaths(operationId, activeLayer.id)
            val bitmap = stateProvider.bitmap!!
            // Only the preview is written here; original and thumbnail come later from
            // SaveImagesOperation, once the output operation has produced its bitmap.
            layerResult.presenter.fileManager.saveImages(
                bitmap = bitmap,
                operationId = operationId,
                layerId = layerResult.presenter.layerManager.activeLayer!!.id,
                variantsToSave = arrayOf(ImageVariant.PREVIEW)
            )

            // The replaced layer keeps its type if it is still part of the current step
            val existingLayer = layerResult.presenter.editorState.currentStep?.layers?.firstOrNull {
                it.id == layerResult.presenter.layerManager.activeLayer!!.id
            }
            // Axis counts round up, e.g. canvas width 1000 with offsetX 300 gives 3.33, so
            // widthAxis is 4.
            val state = layerResult.presenter.historyManager.apply(
                operationId = operationId,
                action = Action.CropCanvas(
                    scale = stateProvider.scale,
                    transformations = mapOf(
                        layerResult.presenter.layerManager.activeLayer!!.id to stateProvider.layerTransformation!!
                    ),
                    editorLayer = EditorLayer(
                        layerResult.presenter.layerManager.activeLayer!!.id,
                        paths.originalPath,
                        paths.previewPath,
                        paths.thumbnailPath,
                        existingLayer?.layerType ?: LayerType.IMAGE
                    )
                ),
                widthAxis = ceil(step.canvasWidth / stateProvider.offsetX).toInt(),
                heightAxis = ceil(step.canvasHeight / stateProvider.offsetY).toInt(),
                addToHistory = true
            )
            // Face regions are stored only after the new state is applied, and only when the crop
            // produced some.
            layerResult.presenter.updateState(state, onStateApplied = { _ ->
                val faceRegions = stateProvider.faceRegions
                if (faceRegions != null) {
                    layerResult.presenter.faceRegionStore.put(featureKey, faceRegions)
                }
            })
        } else {
            val state = layerResult.presenter.historyManager.apply(
                operationId = operationId,
                action = Action.CropCanvas(
                    scale = stateProvider.scale,
                    transformations = stateProvider.transformations,
                    editorLayer = null
                ),
                widthAxis = ceil(step.canvasWidth / stateProvider.offsetX).toInt(),
                heightAxis = ceil(step.canvasHeight / stateProvider.offsetY).toInt(),
                addToHistory = true
            )
            layerResult.presenter.updateState(state)
        }

        // Pending step and layer are cleared in both modes, before the non-beauty early return.
        layerResult.presenter.pendingStep = null
        layerResult.presenter.pendingLayer = null
        if (layerResult.presenter.mode != ProjectMode.BEAUTY) return

        // Passes the source result on to the output operation and frees it
        val handOverOperation = object : BaseOperation() {
            override suspend fun execute() {
                val outputOperation = stateProvider.outputOperation!!
                // The result is moved rather than shared: the source output is cleared so the
                // bitmap is held only by the output operation.
                outputOperation.input = stateProvider.sourceOperation.output
                stateProvider.sourceOperation.output = null
            }
        }
        // Chain order is source operation, then hand-over, then output operation, then the image
        // save, then the fetch queue; each step reads what the previous one produced.
        handOverOperation.addDependency(stateProvider.sourceOperation)
        stateProvider.outputOperation!!.addDependency(handOverOperation)

        val saveImagesOperation = SaveImagesOperation(operationId)
        saveImagesOperation.addDependency(stateProvider.outputOperation)

        layerResult.presenter.operationQueue = ImageFetchOperation(
            fileManager = layerResult.presenter.fileManager
        )
        layerResult.presenter.operationQueue.addDependency(saveImagesOperation)
        saveImagesOperation.run()
        // The history commit follows the save run, so the operation is committed after its images
        // are written.
        layerResult.presenter.historyManager.commit(operationId)
    }

    inner class SaveImagesOperation(
        private val operationId: String
    ) : BaseOperation() {
        override val name: String
            get() = "save_images"

        override suspend fun execute() {
            val bitmap = stateProvider.outputOperation!!.output as Bitmap?
            if (bitmap != null) {
                val layer = layerResult.presenter.layerManager.activeLayer!!
                layerResult.presenter.fileManager.saveImages(
                    bitmap = bitmap,
                    operationId = operationId,
                    layerId = layer.id,
                    variantsToSave = arrayOf(ImageVariant.ORIGINAL, ImageVariant.THUMBNAIL)
                )
            }
            // The output is released even when it was null or not saved.
            stateProvider.outputOperation!!.output = null
        }
    }
}
