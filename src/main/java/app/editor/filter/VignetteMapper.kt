/*
 * Sets a monochrome filter's intensity from the integer "default" parameter, passed with the range
 * 0 to 1 through valueInRange.
 */
package app.editor.filter

import app.util.valueInRange
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter

class VignetteMapper : FilterHandler<GPUImageFilter> {

  override fun apply(filter: GPUImageFilter, params: Map<String, Any>) {
    // Any other filter type makes this cast throw.
    val vignetteFilter = filter as GPUImageMonochromeFilter
    vignetteFilter.setIntensity(valueInRange(0f..1f, params.getValue("default") as Int))
  }
}
