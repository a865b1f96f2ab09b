/*
 * Sets a haze filter's distance from the required "distance" parameter and, only when present, its
 * slope from "slope", both passed with the same range.
 */
package app.editor.filter

import app.util.valueInRange
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHazeFilter

class DehazeMapper : FilterHandler<GPUImageFilter> {
  override fun apply(filter: GPUImageFilter, params: Map<String, Any>) {
    val dehazeFilter = filter as GPUImageHazeFilter
    dehazeFilter.setDistance(valueInRange(0.5f..-0.5f, params.getValue("distance") as Int))
    // Without "slope", setSlope is not called and the filter keeps the slope it already had.
    if (params.containsKey("slope")) {
      dehazeFilter.setSlope(valueInRange(0.5f..-0.5f, params.getValue("slope") as Int))
    }
  }
}
