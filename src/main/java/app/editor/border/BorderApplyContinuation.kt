/*
 * Renders a border onto the feature's source bitmap with a RenderScript-backed BorderRenderer,
 * then switches to the main context to finish. There it refreshes the editor view, clears the
 * color and texture models, and drops the photo and texture bitmaps. It then wraps the rendered
 * bitmap in a result that depends on the layer selection mode and passes it to onResult under the
 * feature's descriptor id. feature.sourceBitmap must be non-null before apply is called.
 */
package app.editor.border

import app.editor.feature.base.FeatureResult
import android.renderscript.RenderScript
import app.photo.pipeline.operation.BitmapOperation2
import app.photo.pipeline.operation.execute
import app.editor.layer.SelectionMode
import app.face.mask.FaceRegion
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BorderApplyContinuation(
  private val feature: BorderFeature,
  private val onResult: (String, FeatureResult) -> Unit,
  private val source: BorderViewModel,
  private val colorMap: Map<String, Any>
) {
  suspend fun apply(scope: CoroutineScope) {
    // Render the border onto the source bitmap.
    val borderBitmap = BorderRenderer(RenderScript.create(feature.context), source, feature.textureBitmap, feature.photoBitmap)
      .apply { bitmap = feature.sourceBitmap!! }.execute()

    // The main-context block runs only after rendering, so clearing the photo and texture bitmaps
    // here cannot pull them from the renderer mid-use.
    scope.launch(feature.dispatchers.mainContext) {
      feature.editorView.refresh()
      feature.colorModels.clear()
      feature.textureModels.clear()
      feature.photoBitmap = null
      feature.textureBitmap = null

      // SINGLE mode yields a BorderResult carrying source.scale as thickness and fixed offsets of
      // 1f; every other mode yields a plain OperationResult. Both keep previousState and wrap the
      // same bitmap in BitmapOperation2.
      val result = when (feature.layersProvider.mode) {
        SelectionMode.SINGLE -> FeatureResult.BorderResult(
          thickness = source.scale,
          transformations = emptyMap(),
          offsetX = 1f,
          offsetY = 1f,
          bitmap = borderBitmap!!,
          imageFetchOperation = feature.previousState,
          operation = BitmapOperation2(borderBitmap),
          parts = FaceRegion.values()
        )
        else -> FeatureResult.OperationResult(
          preview = borderBitmap!!,
          imageFetchOperation = feature.previousState,
          operation = BitmapOperation2(borderBitmap),
          parts = FaceRegion.values()
        )
      }

      onResult(feature.descriptor.id, result)
    }
  }
}
