/*
 * Sets brightness from the integer "brightness" parameter, passed with the range -0.5 to 0.5
 * through valueInRange.
 */
package app.editor.filter

import app.util.valueInRange
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

class BrightnessMapper : FilterHandler<GPUImageFilter> {
  override fun apply(filter: GPUImageFilter, params: Map<String, Any>) {
    val brightnessFilter = filter as GPUImageBrightnessFilter
    // getValue throws if the "brightness" key is missing.
    brightnessFilter.setBrightness(valueInRange(-0.5f..0.5f, params.getValue("brightness") as Int))
  }
}
