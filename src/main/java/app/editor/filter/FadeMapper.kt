/*
 * Sets an HdrFilter's intensity from the integer "intensity" parameter, passed with the range 0 to
 * 1 through valueInRange.
 */
package app.editor.filter

import app.gpu.filters.HdrFilter
import app.util.valueInRange
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

class FadeMapper : FilterHandler<GPUImageFilter> {

  override fun apply(filter: GPUImageFilter, params: Map<String, Any>) {
    val rgbCurvesFilter = filter as HdrFilter
    rgbCurvesFilter.setIntensity(
      valueInRange(0f..1f, params.getValue("intensity") as Int)
    )
  }
}
