/*
 * Crops a layer's bitmap to the capture rectangle drawn on the crop canvas and pushes the result
 * to the editor view. invoke maps the rectangle to bitmap pixels, waits for the photo engine's
 * crop, stores it as the feature's processedBitmap and records the crop as fractions in
 * cropReport. It then updates the view on the main dispatcher with the uncropped bitmap, passing
 * UpdateCropCallback, which swaps in processedBitmap when called.
 */
package app.editor.cropcanvas

import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF

import com.norrebex.gradient.photo.photoeditor.domain.Layer

import app.billing.DispatcherHolder
import app.editor.crop.CropOperation
import app.editor.crop.CoroutineUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ApplyCropCoroutine(
    val cropState: WaistRenderTask,
    val layer: Layer,
    val zoom: Float
) {

    /** The crop of the layer's full-size picture, handed on with the result. */
    var cropReport: CropOperation? = null

    private val feature: CropCanvasFeature
        get() = cropState.parent.feature

    /**
     * Needs a non-null layer bitmap and a non-zero canvas size. Example: rect.left 100 on a
     * 400-wide canvas over a 2000-pixel bitmap gives 100/400*2000 = 500, and each edge is
     * truncated to a whole pixel.
     */
    suspend fun invoke(scope: CoroutineScope) {
        val bitmapWidth = layer.bitmap!!.width.toFloat()
        val bitmapHeight = layer.bitmap!!.height.toFloat()
        val rect = cropState.parent.captureRect
        val cx = cropState.canvasWidth
        val cy = cropState.canvasHeight
        val sizeX = rect.left / cx
        val sizeY = rect.top / cy
        // Capture rect mapped from canvas coordinates to bitmap pixels
        val data = Rect(
            (sizeX * bitmapWidth).toInt(),
            (sizeY * bitmapHeight).toInt(),
            (rect.right / cx * bitmapWidth).toInt(),
            (rect.bottom / cy * bitmapHeight).toInt()
        )

        feature.processedBitmap = feature.photoEngine.cropAsync(
            layer.bitmap!!,
            data.left, data.top, data.width(), data.height(),
            Bitmap.Config.ARGB_8888
        )

        // Fractions come from the truncated pixel rect, so 500/2000 gives a left of 0.25 even if
        // the canvas ratio was slightly larger.
        cropReport = CropOperation(
            feature.photoEngine,
            RectF(
                data.left / bitmapWidth,
                data.top / bitmapHeight,
                data.right / bitmapWidth,
                data.bottom / bitmapHeight
            )
        )

        val activity = feature.dispatchersProvider

        // Throws ClassCastException if the provider is not a DispatcherHolder.
        activity as DispatcherHolder
        val context = activity.mainContext

        scope.launch(context) {
            val bitmap = layer.bitmap!!

            CoroutineUtils.updateLayerBitmap(
                listener = feature.editorView,
                croppedBitmap = bitmap,
                dialogType = layer.layerType,
                action = UpdateCropCallback()
            )
        }
    }

    inner class UpdateCropCallback : Function1<Any, Unit> {
        val coroutine get() = this@ApplyCropCoroutine

        /**
         * Throws if the argument is not a Number, and the !! throws if processedBitmap has not
         * been set.
         */
        override fun invoke(t: Any) {
            val value = (t as Number).toFloat()

            CoroutineUtils.updateLayerBitmap(
                listener = feature.editorView,
                croppedBitmap = feature.processedBitmap!!,
                dialogType = layer.layerType,
                action = TransformationAction(this, value)
            )
        }
    }
}
