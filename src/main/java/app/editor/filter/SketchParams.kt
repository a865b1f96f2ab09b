/*
 * Sets the line width and cross-hatch spacing of a SketchFilter. Each value comes from its own Int
 * key and is passed to valueInRange with the small bounds 0 to 0.02 and 0 to 0.03.
 */
package app.editor.filter

import app.gpu.filters.SketchFilter
import app.util.valueInRange
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

class SketchParams : FilterHandler<GPUImageFilter> {
  override fun apply(
    filter: GPUImageFilter,
    params: Map<String, Any>
  ) {
    (filter as SketchFilter).apply {
      setLineWidth(
        valueInRange(
          0.00f..0.02f,
          params.getValue("lineWidth") as Int
        )
      )
      setCrossHatchSpacing(
        valueInRange(
          0.00f..0.03f,
          params.getValue("crossHatchSpacing") as Int
        )
      )
    }
  }
}
