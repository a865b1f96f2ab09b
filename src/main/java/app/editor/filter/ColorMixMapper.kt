/*
 * Sets five colour adjustments on a ColorAdjustFilter, each from its own integer parameter with
 * its own range; every key is required, since getValue throws when one is absent.
 */
package app.editor.filter

import app.gpu.filters.ColorAdjustFilter
import app.util.valueInRange
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

class ColorMixMapper : FilterHandler<GPUImageFilter> {
  override fun apply(filter: GPUImageFilter, params: Map<String, Any>) {
    val filterGroup = filter as ColorAdjustFilter
    filterGroup.setVibrance(valueInRange(-1f..1f, params.getValue("vibrance") as Int))
    filterGroup.setSaturation(valueInRange(-1f..1f, params.getValue("saturation") as Int))
    filterGroup.setHue(valueInRange(-100f..100f, params.getValue("hue") as Int))
    // Temperature uses 2000 to 8000, while every other range here is centred on zero.
    filterGroup.setTemperature(valueInRange(2000f..8000f, params.getValue("temperature") as Int))
    filterGroup.setTint(valueInRange(-200f..200f, params.getValue("tint") as Int))
  }
}
