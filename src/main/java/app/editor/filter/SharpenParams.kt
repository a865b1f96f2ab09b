/*
 * Sets the sharpness of a SharpenFilter from the Int under "sharpen", which is passed to
 * valueInRange with the bounds -0.4 to 0.4.
 */
package app.editor.filter

import app.gpu.filters.SharpenFilter
import app.util.valueInRange
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

class SharpenParams : FilterHandler<GPUImageFilter> {
  override fun apply(
    filter: GPUImageFilter,
    params: Map<String, Any>
  ) {
    (filter as SharpenFilter).setSharpness(
      valueInRange(
        -0.4f..0.4f,
        params.getValue("sharpen") as Int
      )
    )
  }
}
