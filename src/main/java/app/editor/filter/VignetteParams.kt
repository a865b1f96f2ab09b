/*
 * Drives a VignetteFilter from one Int. Its distance from 50 sets the vignette size, and which
 * side of 50 it falls on picks the vignette color. The center point is passed unchanged.
 */
package app.editor.filter

import android.graphics.PointF
import app.gpu.filters.VignetteFilter
import app.util.valueInRange
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

class VignetteParams : FilterHandler<GPUImageFilter> {
  override fun apply(
    filter: GPUImageFilter,
    params: Map<String, Any>
  ) {
    (filter as VignetteFilter).apply {
      // For example, a vignette of 80 gives a size of 30, and 20 gives -30.
      var size = (params.getValue("vignette") as Int) - 50
      val vec = params.getValue("centerControl") as PointF

      // Values above the midpoint darken the edges, values below lighten them
      if (size >= 0) {
        // For 80, 30 times 2 gives 60, which goes to valueInRange with the bounds 0.75 to 0.30.
        // The color is set to three zeros. Exactly 50 also takes this branch, with 0.
        setVignetteSize(
          valueInRange(
            0.75f..0.30f,
            size.times(2)
          )
        )
        setVignetteColor(floatArrayOf(0f, 0f, 0f))
      } else {
        // For 20, abs(-30 times 2) also gives 60, so the size matches that of 80 and only the
        // color differs.
        setVignetteSize(
          valueInRange(
            0.75f..0.30f,
            Math.abs(size.times(2))
          )
        )
        setVignetteColor(floatArrayOf(1f, 1f, 1f))
      }

      setVignetteCenter(vec)
    }
  }
}
