/*
 * Sets the blur size of GPUImageZoomBlurFilter from "size", passed through valueInRange over 0 to
 * 1.
 */
package app.editor.filter

import android.graphics.PointF
import app.util.valueInRange
import jp.co.cyberagent.android.gpuimage.filter.GPUImageZoomBlurFilter

class VignetteAdjuster : FilterHandler<GPUImageZoomBlurFilter> {
    override fun apply(filter: GPUImageZoomBlurFilter, params: Map<String, Any>) {
        val sizeRange = 0f..1f

        val blurValue = params.getValue("size") as Int

        filter.setBlurSize(valueInRange(sizeRange, blurValue))
        // The centre is optional. Without "centerControl" the filter keeps the centre it already
        // has; when the key is present, its value must be a PointF.
        if (params.containsKey("centerControl")) {
            filter.setBlurCenter(params.getValue("centerControl") as PointF)
        }
    }
}
