/*
 * Sets a texture-by-mask blend's alpha and blend mode, using NORMAL when the parameters carry no
 * "blend_mode" entry.
 */
package app.editor.filter

import app.gpu.filters.BlendTextureByMaskFilter
import com.norrebex.gradient.photo.photoeditor.domain.BlendMode
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

class GlowOverlayMapper : FilterHandler<GPUImageFilter> {
    override fun apply(filter: GPUImageFilter, params: Map<String, Any>) {
        val colorAdjustFilter = filter as BlendTextureByMaskFilter
        // The alpha entry must already be a Float; an Int here makes the cast throw
        // ClassCastException.
        colorAdjustFilter.setAlpha((params.getValue("alpha") as Float))

        val blendMode = if (params.containsKey("blend_mode")) {
            params.getValue("blend_mode") as BlendMode
        } else {
            BlendMode.NORMAL
        }
        colorAdjustFilter.setBlendMode(blendMode)
    }
}
