/*
 * Sets the pixel size of a GPUImagePixelationFilter from the Int under "default", which is passed
 * to valueInRange with the bounds 1 to 100.
 */
package app.editor.filter

import app.util.valueInRange
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePixelationFilter

class WarmthParams : FilterHandler<GPUImageFilter> {
  override fun apply(
    filter: GPUImageFilter,
    params: Map<String, Any>
  ) {
    (filter as GPUImagePixelationFilter).setPixel(
      valueInRange(
        1.0f..100.0f,
        params.getValue("default") as Int
      )
    )
  }
}
