/*
 * Crops the tool layer's bitmap to the parent rect through the photo engine, stores the result on
 * the tool, and builds a CropOperation holding the rect as fractions of the source size. On the
 * main context the cropped bitmap replaces the layer in the editor view, then the crop view closes
 * with an apply action.
 */
package app.editor.crop

import android.graphics.Bitmap
import android.graphics.RectF
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CropApplier(
    private val task: CropSliderChangeHandler,
    private val initialScale: Float
) {
    suspend fun apply(scope: CoroutineScope) {
        val tool = task.parent.tool
        val rect = task.parent.rect

        val originalBitmap = tool.layer.bitmap!!
        val w = originalBitmap.width.toFloat()
        val h = originalBitmap.height.toFloat()

        tool.processedBitmap = tool.photoEngine.cropAsync(
            tool.layer.bitmap!!,
            rect.left,
            rect.top,
            rect.width(),
            rect.height(),
            Bitmap.Config.ARGB_8888
        )

        // Crop bounds normalized to the source bitmap size
        val cropOp = CropOperation(
            tool.photoEngine,
            RectF(rect.left / w, rect.top / h, rect.right / w, rect.bottom / h)
        )

        val ctx = tool.dispatchersProvider.getMainContext()
        scope.launch(ctx) {
             CoroutineUtils.refreshLayerRemovable(
                 tool.editorView,
                 tool.processedBitmap!!,
                 tool.layer.layerType
             ) {
                 val visualScale = it
                 // Example: a callback value of 2 with initialScale 0.5 gives 4, so the
                 // transform's scale is divided by 4.
                 val scaleFactor = visualScale / initialScale
                 val transform = tool.layer.layerTransformation
                 transform.scale /= scaleFactor
                 tool.cropView.close(CropApplyAction(task.parent, cropOp, transform) as () -> Unit)
             }
        }
    }
}
