/*
 * Sets the red, green and blue multipliers of a GPUImageRGBFilter. Each channel comes from its own
 * Int key and is passed to valueInRange with the same bounds, 0 to 2.
 */
package app.editor.filter

import app.util.valueInRange
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter

class RgbParams : FilterHandler<GPUImageFilter> {
  override fun apply(
    filter: GPUImageFilter,
    params: Map<String, Any>
  ) {
    (filter as GPUImageRGBFilter).apply {
      // The setters run in order, so a missing "blue" key throws only after red and green have
      // already been changed.
      setRed(
        valueInRange(
          0.0f..2.0f,
          params.getValue("red") as Int
        )
      )
      setGreen(
        valueInRange(
          0.0f..2.0f,
          params.getValue("green") as Int
        )
      )
      setBlue(
        valueInRange(
          0.0f..2.0f,
          params.getValue("blue") as Int
        )
      )
    }
  }
}
