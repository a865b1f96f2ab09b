/*
 * Configures a RelightFilter. The vignette start is fixed at 0, while vibrance, the brightness
 * limits and alpha come from Int keys through valueInRange. The center point is passed unchanged.
 */
package app.editor.filter

import android.graphics.PointF
import app.gpu.filters.RelightFilter
import app.util.valueInRange
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

class VignetteColorParams : FilterHandler<GPUImageFilter> {
  override fun apply(
    filter: GPUImageFilter,
    params: Map<String, Any>
  ) {
    (filter as RelightFilter).apply {
      // These values are read first, so a missing "vignette" or "centerControl" key throws before
      // any setter runs.
      val v = params.getValue("vignette") as Int
      val vec = params.getValue("centerControl") as PointF
      // This is reset to 0 on every call, so no map value can change the vignette start.
      setVignetteStart(0f)
      setVibrance(
        valueInRange(
          -1.0f..1.0f,
          params.getValue("vibrance") as Int
        )
      )
      // The same "brightness" Int feeds both limits, with bounds 0 to 0.2 for the maximum and 0 to
      // 0.5 for the minimum, so one value moves both.
      setBrightnessMax(
        valueInRange(
          0f..0.2f,
          params.getValue("brightness") as Int
        )
      )
      setBrightnessMin(
        valueInRange(
          0.0f..0.5f,
          params.getValue("brightness") as Int
        )
      )
      // v is the vignette Int read above.
      setAlpha(
        valueInRange(
          0.0f..1.0f,
          v
        )
      )
      setVignetteCenter(vec)
    }
  }
}
