package app.editor.filter

import android.graphics.PointF
import app.gpu.filters.BrokenGlassFilter
import l.a.a.a.a.d.g_2

class SwirlParams : FilterHandler {
  override fun apply(
    filter: g_2,
    params: Map<String, Any>
  ) {
    (filter as BrokenGlassFilter).apply {
      val center = params.getValue("centerControl") as PointF
      val angle = params.getValue("angle") as Int
      val stretch = params.getValue("stretch") as Int
      // Angle passes through unscaled as a float.
      setAngle(angle.toFloat())
      setCenter(center)
      // Stretch is in tenths: 25 becomes 2.5f.
      setStretch(stretch.div(10f))
    }
  }
}
