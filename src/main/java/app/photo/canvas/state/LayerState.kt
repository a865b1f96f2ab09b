/*
 * Pairs a layer with mutable render settings: bitmap, offset, scale, rotation, blend mode, mask
 * filter and opacity. The defaults give an identity transform, normal blending and full opacity.
 */
package app.photo.canvas.state

import android.graphics.Bitmap

import app.gpu.filters.TextureBlendWithMaskFilter

import com.norrebex.gradient.photo.photoeditor.domain.BlendMode
import com.norrebex.gradient.photo.photoeditor.domain.Layer

class LayerState(
    val layer: Layer,
    var bitmap: Bitmap? = null,
    var offsetX: Float = 0f,
    var offsetY: Float = 0f,
    var scaleX: Float = 1f,
    var scaleY: Float = 1f,
    var rotation: Float = 0f,
    var blendMode: BlendMode = BlendMode.NORMAL,
    var layerTransformation: TextureBlendWithMaskFilter? = null,
    var opacity: Float = 1f
)
