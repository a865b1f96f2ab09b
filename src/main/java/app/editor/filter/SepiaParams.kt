/*
 * Sets the intensity of a GPUImageSepiaToneFilter from the Int under "sepia", which is passed to
 * valueInRange with the bounds 0 to 2.
 */
package app.editor.filter

import app.util.valueInRange
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter

class SepiaParams : FilterHandler<GPUImageFilter> {
  override fun apply(
    filter: GPUImageFilter,
    params: Map<String, Any>
  ) {
    (filter as GPUImageSepiaToneFilter).setIntensity(
      valueInRange(
        0.0f..2.0f,
        params.getValue("sepia") as Int
      )
    )
  }
}
