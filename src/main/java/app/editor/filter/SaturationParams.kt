/*
 * Sets the saturation of a GPUImageSaturationFilter from the Int under "saturation", which is
 * passed to valueInRange with the bounds 0 to 2.
 */
package app.editor.filter

import app.util.valueInRange
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter

class SaturationParams : FilterHandler<GPUImageFilter> {
  override fun apply(
    filter: GPUImageFilter,
    params: Map<String, Any>
  ) {
    (filter as GPUImageSaturationFilter).setSaturation(
      valueInRange(
        0.0f..2.0f,
        params.getValue("saturation") as Int
      )
    )
  }
}
