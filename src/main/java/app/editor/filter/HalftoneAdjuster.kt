/*
 * Maps the single "default" param onto GPUImageHalftoneFilter's fractional pixel width, passing it
 * through valueInRange with the narrow range from 0 to 0.001.
 */
package app.editor.filter

import app.util.valueInRange
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHalftoneFilter

class HalftoneAdjuster : FilterHandler<GPUImageHalftoneFilter> {
    override fun apply(
        filter: GPUImageHalftoneFilter,
        params: Map<String, Any>
    ) {
        val radiusRange = 0f..0.001f

        val radius = params.getValue("default") as Int

        filter.setFractionalWidthOfAPixel(valueInRange(radiusRange, radius))
    }
}
