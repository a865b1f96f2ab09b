/*
 * Configures a BrokenGlassFilter through its properties: the angle as a Float, the center point
 * unchanged, and the stretch scaled down by ten.
 */
package app.editor.filter

import android.graphics.PointF
import app.gpu.filters.BrokenGlassFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

class SwirlParams : FilterHandler<GPUImageFilter> {
  override fun apply(
    filter: GPUImageFilter,
    params: Map<String, Any>
  ) {
    (filter as BrokenGlassFilter).apply {
      val center = params.getValue("centerControl") as PointF
      val angle = params.getValue("angle") as Int
      val stretch = params.getValue("stretch") as Int
      // The this qualifier is needed because the local angle shadows the filter property. Without
      // it, the assignment would target the local val and would not compile.
      this.angle = angle.toFloat()
      this.center = center
      // A stretch of 15 becomes 1.5.
      this.stretch = stretch.div(10f)
    }
  }
}
