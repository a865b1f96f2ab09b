/*
 * Flattens a stack of editor layers into one ARGB bitmap with GPUImage, then optionally crops it
 * to the area that holds visible pixels. render loads each layer's original bitmap through the
 * file manager and sizes it with LayerTransformer. buildRenderResult turns the layer's
 * transformation into a blend filter, and each filter is applied on top of the bitmap built so
 * far. When fitting is requested, trimRect finds the non-transparent bounds and render crops to
 * them. It then records the crop's centre and scale in the returned LayerTransformation.
 */
package app.photo.render.layer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import app.core.services.ToolMarker
import app.editor.layer.LayerTransformer
import app.gpu.filters.TextureBlendWithMaskFilter
import app.photo.storage.BitmapFileManager as EditorFileManager
import com.norrebex.gradient.photo.photoeditor.domain.BlendMode
import com.norrebex.gradient.photo.photoeditor.domain.EditorLayer
import com.norrebex.gradient.photo.photoeditor.domain.LayerTransformation
import com.norrebex.gradient.photo.photoeditor.domain.LayerType
import com.norrebex.gradient.photo.photoeditor.domain.blendMode
import java.lang.ref.WeakReference
import java.util.Arrays
import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import kotlin.coroutines.resume
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * width and height set both the canvas size and the LayerTransformer's reference size.
 */
class RendererImpl(
    private val context: Context,
    private var width: Int,
    private var height: Int,
    private val editorFileManager: EditorFileManager,
    private val performanceTracer: ToolMarker
) : LayerRenderer {

    private val layerTransformationCalculator = LayerTransformer(width, height)
    /**
     * One 1x1 white bitmap, created on first use and reused as the mask for every layer filter.
     */
    private val mask: Bitmap by lazy {
        val mask = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        mask.eraseColor(Color.WHITE)
        mask
    }

    /**
     * All work runs synchronously inside the suspend block, and the continuation is resumed once
     * at the end with the merged result.
     */
    override suspend fun render(
        layers: List<EditorLayer>,
        transformations: Map<String, LayerTransformation>,
        fitToLayers: Boolean,
        ignoreVisibility: Boolean
    ): LayerSnapshot = suspendCancellableCoroutine { continuation ->
        val thumbnailZoom = LayerTransformation(0f, 0f, 1f, 0f, blendMode = BlendMode.NORMAL)

        val gpuImageView = GPUImage(context)
        // Transparent canvas the layers are merged into.
        var mergedBitmap = Bitmap.createBitmap(
            width,
            height,
            Bitmap.Config.ARGB_8888
        )
        mergedBitmap.eraseColor(Color.TRANSPARENT)

        // Merge layers

        val mergeTrace = performanceTracer.newTrace("Merge layers")
        mergeTrace.start()
        // Layers are drawn from the last list entry to the first, so earlier entries end up above
        // later ones.
        layers.reversed().forEach { layer ->
            val layerTransformation = transformations[layer.id]
            // A layer is skipped only when its transformation exists and is hidden; a layer with
            // no transformation is always drawn.
            if (!ignoreVisibility && layerTransformation != null && !layerTransformation.isVisible) {
                return@forEach
            }
            runBlocking {
                // The !! throws if a layer has no originalPath.
                val originalBitmap = editorFileManager.loadBitmap(layer.originalPath!!)
                var initialScale = layerTransformationCalculator.computeScale(
                    originalBitmap, layer.layerType, null, null
                )
                // Layers with no stored transformation fall back to defaults that carry the blend
                // mode of their layer type.
                val layerTransformation = transformations[layer.id] ?: LayerTransformation(blendMode = layer.layerType.blendMode)
                gpuImageView.setFilter(
                    buildRenderResult(
                        originalBitmap,
                        width,
                        height,
                        layerTransformation,
                        initialScale
                    )
                )
                // The filter blends the layer onto the current merged bitmap, and the returned
                // bitmap becomes the base for the next layer.
                mergedBitmap = gpuImageView.getBitmapWithFilterApplied(mergedBitmap)
                // Puts back a plain filter so the layer's filter is not left set on the GPUImage.
                gpuImageView.setFilter(GPUImageFilter())
            }

        }
        mergeTrace.stop()
        mergeTrace.finish()

        val trimTrace = performanceTracer.newTrace("Trim bitmap")
        trimTrace.start()
        if (fitToLayers) {
            val canvasRect = mergedBitmap?.let { trimRect(it) }
            if (canvasRect != null) {
                mergedBitmap = Bitmap.createBitmap(
                    mergedBitmap!!,
                    canvasRect.left,
                    canvasRect.top,
                    canvasRect.width(),
                    canvasRect.height()
                )
                // Centre of the crop as a fraction of the canvas, e.g. left 100 and width 200 on a
                // 1000-wide canvas give (100+100)/1000 = 0.2.
                val newMatrixX =
                    (canvasRect.left + canvasRect.width() * 0.5f) / width.toFloat()
                val newMatrixY =
                    (canvasRect.top + canvasRect.height() * 0.5f) / height.toFloat()

                val newZoom = layerTransformationCalculator.computeScale(
                    mergedBitmap!!, LayerType.IMAGE, null, null
                )
                // Zoom is the inverse of the scale LayerTransformer would give the cropped bitmap
                // as an image layer.
                thumbnailZoom.update(
                    newMatrixX, newMatrixY, 1f / newZoom
                )
            }
        }
        trimTrace.stop()
        trimTrace.finish()

        continuation.resume(
            LayerSnapshot(
                mergedBitmap, thumbnailZoom
            )
        )
    }

    private fun buildRenderResult(
        bitmap: Bitmap,
        canvasWidth: Int,
        canvasHeight: Int,
        transformation: LayerTransformation,
        initialScale: Float
    ): TextureBlendWithMaskFilter {
        val maskBitmap = mask
        val maskRef = WeakReference(maskBitmap)
        // Top-left corner so the scaled layer is centred on (x, y). For example, x 0.5 on a 1000
        // canvas with scale 2, width 300 and initialScale 0.5 gives 500 − 150 = 350.
        val layerDestX = (transformation.x * canvasWidth) -
                (transformation.scale * bitmap.width * initialScale * 0.5f)
        val layerDestY = (transformation.y * canvasHeight) -
                (transformation.scale * bitmap.height * initialScale * 0.5f)
        return TextureBlendWithMaskFilter(
            bitmap,
            maskRef,
            layerDestX,
            layerDestY,
            initialScale * transformation.scale,
            transformation.rotate,
            transformation.blendMode,
            transformation.alpha
        )
    }

    /**
     * Scans whole rows from the top and bottom, then whole columns within those rows from the left
     * and right, comparing each against a row of emptyColor. A fully empty bitmap keeps the full
     * bounds.
     */
    private fun trimRect(bitmap: Bitmap, emptyColor: Int = Color.TRANSPARENT): Rect? {
        val currentCanvasHeight = bitmap.height
        var currentCanvasWidth = bitmap.width

        // Declaring top, left, bottom on original values
        var top = 0
        var bottom = currentCanvasHeight
        var left = 0

        var emptyRow = IntArray(bitmap.width) { emptyColor }
        var testRow = IntArray(bitmap.width)

        //Find Top
        verticalLoop@ for (y in top until bottom) {
            bitmap.getPixels(testRow, 0, bitmap.width, 0, y, bitmap.width, 1)
            if (!Arrays.equals(emptyRow, testRow)) {
                top = y
                break@verticalLoop
            }
        }

        //Find Bottom
        verticalLoop@ for (y in bottom - 1 downTo top) {
            bitmap.getPixels(testRow, 0, bitmap.width, 0, y, bitmap.width, 1)
            if (!Arrays.equals(emptyRow, testRow)) {
                bottom = y + 1 //bottom is exclusive
                break@verticalLoop
            }
        }

        // Column buffers cover only the rows between top and bottom, so empty rows are never
        // re-scanned.
        emptyRow = IntArray(bottom - top) { emptyColor }
        testRow = IntArray(bottom - top)

        //Find Left
        horizontalLoop@ for (x in left until currentCanvasWidth) {
            bitmap.getPixels(testRow, 0, 1, x, top, 1, bottom - top)
            if (!Arrays.equals(emptyRow, testRow)) {
                left = x
                break@horizontalLoop
            }
        }

        // Right
        horizontalLoop@ for (x in currentCanvasWidth - 1 downTo left) {
            bitmap.getPixels(testRow, 0, 1, x, top, 1, bottom - top)
            if (!Arrays.equals(emptyRow, testRow)) {
                currentCanvasWidth = x + 1 //right is exclusive
                break@horizontalLoop
            }
        }

        // Right and bottom are exclusive, so width() and height() give the crop size directly.
        return Rect(left, top, currentCanvasWidth, bottom)
    }
}
