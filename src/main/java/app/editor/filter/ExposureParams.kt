/*
 * Sets the exposure of a GPUImageExposureFilter from the Int under "exposure", which is passed to
 * valueInRange with the bounds -1 to 1.
 */
package app.editor.filter

import app.util.valueInRange
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

class ExposureParams : FilterHandler<GPUImageFilter> {
  override fun apply(
    filter: GPUImageFilter,
    params: Map<String, Any>
  ) {
    (filter as GPUImageExposureFilter).setExposure(
      valueInRange(
        -1.0f..1.0f,
        params.getValue("exposure") as Int
      )
    )
  }
}
