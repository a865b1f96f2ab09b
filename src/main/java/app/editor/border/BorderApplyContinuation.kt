package app.editor.border

import app.editor.feature.base.FeatureResult
import app.photo.pipeline.operation.BitmapOperation
import app.editor.layer.SelectionMode
import app.face.mask.FaceRegion
import g.k.a.e.e.s.f
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BorderApplyContinuation(
  private val feature: BorderFeature,
  private val onResult: (String, FeatureResult) -> Unit,
  private val source: BorderStyle,
  private val colorMap: Map<String, Any>
) {
  suspend fun apply(scope: CoroutineScope) {
    // Render the border onto the source bitmap.
    val borderBitmap = f.a(
      BorderRenderer(feature.context, source, feature.viewModel, feature.photoBitmap),
      feature.sourceBitmap!!
    )

    // Cleanup and the result callback run on the main context after the render has finished.
    scope.launch(feature.dispatchers.mainContext) {
      feature.progressView.hide()
      feature.backgroundTask.clear()
      feature.scopeHolder.clear()
      // Cleared only after rendering, because the renderer was built from these values.
      feature.photoBitmap = null
      feature.viewModel = null

      // Only SINGLE selection reports thickness and colour; every other mode yields a plain
      // operation result.
      val result = when (feature.layersProvider.selectionMode) {
        SelectionMode.SINGLE -> FeatureResult.BorderResult(
          thickness = source.thickness,
          color = colorMap,
          aspect = 1f,
          scale = 1f,
          previewBitmap = borderBitmap!!,
          previousState = feature.previousState,
          operation = BitmapOperation(borderBitmap),
          operationInfo = null,
          values = FaceRegion.values()
        )
        else -> FeatureResult.OperationResult(
          previewBitmap = borderBitmap!!,
          previousState = feature.previousState,
          operation = BitmapOperation(borderBitmap),
          values = FaceRegion.values()
        )
      }

      onResult(feature.descriptor.id, result)
    }
  }
}
