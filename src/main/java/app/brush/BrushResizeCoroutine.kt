/*
 * Resizes the source bitmap with a RenderScript bicubic intrinsic, draws it onto a mutable copy of
 * the processed bitmap, then resets the brush feature's UI state and reports the result. The
 * resize and drawing run synchronously on whatever thread calls invoke. Only the UI reset and the
 * callback are launched on the dispatcher holder's main context.
 */
package app.brush

import android.graphics.Bitmap
import android.graphics.Canvas
import android.renderscript.Allocation
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicResize
import android.renderscript.Type
import app.billing.DispatcherHolder
import app.editor.feature.base.FeatureResult
import app.face.mask.FaceRegion
import app.photo.pipeline.operation.BitmapOperation2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Scales the source bitmap to the size of the processed bitmap, draws it over a copy of the
 * processed bitmap and hands the result to the callback on the feature's dispatcher.
 */
internal class BrushResizeCoroutine(
    private val feature: BrushFeature,
    private val callback: (String, FeatureResult) -> Unit,
    private val sourceBitmap: Bitmap
) {
    operator fun invoke(scope: CoroutineScope) {
        // Throws if the feature has no processed bitmap. Its width, height and config fix the size
        // and format of every bitmap built below.
        val processedBitmap = feature.processedBitmap!!
        val renderScript = RenderScript.create(feature.context)
        val resize = ScriptIntrinsicResize.create(renderScript)
        val input = Allocation.createFromBitmap(renderScript, sourceBitmap, Allocation.MipmapControl.MIPMAP_NONE, 1)
        // The output reuses the input's element at the processed size, so a 200x100 source with a
        // 400x400 processed bitmap is stretched to 400x400 without keeping its aspect ratio.
        val outType = Type.createXY(renderScript, input.element, processedBitmap.width, processedBitmap.height)
        val output = Allocation.createTyped(renderScript, outType)
        resize.setInput(input)
        resize.forEach_bicubic(output)
        val resized = Bitmap.createBitmap(processedBitmap.width, processedBitmap.height, processedBitmap.config)
        output.copyTo(resized)
        // The RenderScript objects are released once the pixels have been copied into resized.
        input.destroy()
        output.destroy()
        resize.destroy()
        renderScript.destroy()
        val result = processedBitmap.copy(processedBitmap.config, true)
        val canvas = Canvas(result)
        // Resized is the same size as result, so drawing it at the origin covers the whole copy.
        // Transparent source pixels let the processed pixels show through, and processedBitmap
        // itself is left untouched.
        canvas.drawBitmap(resized, 0.0f, 0.0f, null)
        scope.launch((feature.dispatchers as DispatcherHolder).mainContext) {
            feature.view.hideProgress()
            feature.editorView.reset()
            feature.colorList.clear()
            feature.previewBitmap = null
            (feature.view as BrushView).updateState(0, 0)
            callback(
                feature.editorLayer.id,
                FeatureResult.OperationResult(
                    result,
                    feature.imageFetchOperation,
                    BitmapOperation2(result),
                    parts = FaceRegion.values()
                )
            )
        }
    }
}
