/*
 * Sets a hue filter's hue from the integer "hue" parameter, passed with the range 0 to 360 through
 * valueInRange.
 */
package app.editor.filter

import app.util.valueInRange
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter

class HueShiftMapper : FilterHandler<GPUImageFilter> {
  override fun apply(filter: GPUImageFilter, params: Map<String, Any>) {
    val hueShiftFilter = filter as GPUImageHueFilter
    hueShiftFilter.setHue(valueInRange(0f..360f, params.getValue("hue") as Int))
  }
}
