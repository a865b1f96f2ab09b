/*
 * Computes where and how large a new layer is placed. It centres a given or freshly built
 * transformation. It derives a scale from the bitmap and container sizes, and falls back to the
 * default dimensions when either container side is null.
 */
package app.editor.layer

import android.graphics.Bitmap
import com.norrebex.gradient.photo.photoeditor.domain.LayerTransformation
import com.norrebex.gradient.photo.photoeditor.domain.LayerType
import com.norrebex.gradient.photo.photoeditor.domain.alpha
import com.norrebex.gradient.photo.photoeditor.domain.blendMode
import kotlin.math.max
import kotlin.math.min

class LayerTransformer(
    var defaultWidth: Int,
    var defaultHeight: Int
) {

    /**
     * Возвращает трансформации слоя со смещением в центр; если их нет, создаёт новые для типа слоя.
     */
    fun resolveTransformation(
        transformation: LayerTransformation?,
        layerType: LayerType
    ): LayerTransformation {
        if (transformation != null) {
            // An existing transformation keeps its scale, rotation, blend mode and alpha; only x
            // and y are reset.
            return transformation.copy(x = 0.5f, y = 0.5f)
        }
        return LayerTransformation(
            x = 0.5f,
            y = 0.5f,
            scale = 1f,
            rotate = 0f,
            blendMode = layerType.blendMode,
            alpha = layerType.alpha
        )
    }

    /**
     * Возвращает скейл.
     */
    fun computeScale(
        bitmap: Bitmap,
        layerType: LayerType,
        containerWidth: Int?,
        containerHeight: Int?
    ): Float {
        val safeContainerWidth = containerWidth ?: defaultWidth
        val safeContainerHeight = containerHeight ?: defaultHeight
        // Each ratio is a bitmap side over a container side, and the result is the inverse of the
        // chosen ratio. For a 2000x1000 bitmap in a 1000x1000 container the ratios are 2 and 1.
        // IMAGE uses 2 and gets 0.5, which fits inside; TEXTURE uses 1 and gets 1, which covers.
        // STICKER's 8 gives 0.125, and TEXT's 2.5 gives 0.4.
        val scaleRatio = when (layerType) {
            LayerType.IMAGE -> max(
                bitmap.width.toFloat() / safeContainerWidth.toFloat(),
                bitmap.height.toFloat() / safeContainerHeight.toFloat()
            )
            LayerType.TEXTURE -> min(
                bitmap.width.toFloat() / safeContainerWidth.toFloat(),
                bitmap.height.toFloat() / safeContainerHeight.toFloat()
            )
            LayerType.STICKER -> max(
                bitmap.width.toFloat() / safeContainerWidth.toFloat(),
                bitmap.height.toFloat() / safeContainerHeight.toFloat()
            ) * 4
            LayerType.TEXT -> max(
                bitmap.width.toFloat() / safeContainerWidth.toFloat(),
                bitmap.height.toFloat() / safeContainerHeight.toFloat()
            ) * 1.25f
        }
        return 1 / scaleRatio
    }
}
