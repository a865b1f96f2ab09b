/*
 * Renders the collage onto the owner's processed bitmap, using the current view models, view size,
 * aspect ratio and border color. Rendering runs in the caller's context, and only the follow-up
 * work is launched on the main dispatcher. That follow-up resets the owner's editor view and
 * option lists, then reports the rendered bitmap to the feature callback for the editor layer. The
 * result type depends on the layer manager's selection mode.
 */
package app.collage.view

import app.editor.feature.base.FeatureResult
import app.editor.layer.LayerManager
import app.editor.layer.SelectionMode
import app.face.mask.FaceRegion
import app.photo.pipeline.operation.BitmapOperation2
import app.photo.pipeline.operation.execute
import com.norrebex.gradient.photo.photoeditor.domain.LayerTransformation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal data class CollageApplyCoroutine(
    private val feature: CollageFeature.LayersCallbackFunction,
    private val items: List<CollageViewModel>,
    private val filterParams: Map<String, LayerTransformation>
) {
    suspend operator fun invoke(coroutine: CoroutineScope) {
        val renderer = CollageRenderer(
            rs = feature.owner.renderScript,
            viewModels = items,
            viewSize = feature.owner.viewOf().viewSize,
            aspectRatio = feature.owner.currentAspectRatio,
            backgroundColor = feature.owner.currentBorderColor
        )
        // processedBitmap must be set before invoke, or `!!` throws here. The rendered bitmap is
        // asserted non-null later, when it is passed to the callback.
        val it = renderer.apply { bitmap = feature.owner.processedBitmap!! }.execute()
        coroutine.launch(feature.owner.dispatchersProvider.mainContext) {
            with(feature.owner) {
                // Owner state is cleared before the callback, so the callback runs with no
                // leftover collage options or previous format selection.
                editorView.reset()
                colorList.clear()
                aspectRatioList.clear()
                formatList.clear()
                prevSelectedFormatItem = null
            }

            // This cast throws if layersProvider is not a LayerManager. SINGLE mode yields a
            // BorderResult that carries the current aspect ratio as thickness, with both offsets
            // fixed at 1.0. Any other mode yields a plain OperationResult.
            if ((feature.owner.layersProvider as LayerManager).mode == SelectionMode.SINGLE) {
                feature.callback.invoke(
                    feature.owner.editorLayer.id, FeatureResult.BorderResult(
                        bitmap = it!!,
                        thickness = feature.owner.currentAspectRatio,
                        transformations = filterParams,
                        offsetX = 1.0f,
                        offsetY = 1.0f,
                        imageFetchOperation = feature.owner.imageFetchOperation,
                        operation = BitmapOperation2(bitmap = it),
                        parts = FaceRegion.values()
                    )
                )
            } else {
                feature.callback.invoke(
                    feature.owner.editorLayer.id, FeatureResult.OperationResult(
                        preview = it!!,
                        imageFetchOperation = feature.owner.imageFetchOperation,
                        operation = BitmapOperation2(it),
                        parts = FaceRegion.values()
                    )
                )
            }
        }
    }
}
