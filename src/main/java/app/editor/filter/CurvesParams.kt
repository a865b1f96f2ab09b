package app.editor.filter

import android.graphics.PointF
import g.k.a.e.e.s.f
import l.a.a.a.a.d.a0
import l.a.a.a.a.d.g_2

class CurvesParams : FilterHandler {
  override fun apply(
    filter: g_2,
    params: Map<String, Any>
  ) {
    (filter as a0).apply {
      // These four bounds are shared by the light, red, green and blue curves.
      val left = params.getValue("curves_min_x") as Float
      val right = params.getValue("curves_max_x") as Float
      val bottom = params.getValue("curves_min_y") as Float
      val top = params.getValue("curves_max_y") as Float
      val light = params.getValue("curves_light") as Array<PointF>
      val red = params.getValue("curves_red") as Array<PointF>
      val green = params.getValue("curves_green") as Array<PointF>
      val blue = params.getValue("curves_blue") as Array<PointF>
      // A channel passes through unchanged when f.a on the whole array is true; otherwise each
      // point is passed with the four bounds.
      e(
        if (!f.a(light)) light.map {
          f.a(
            it,
            left,
            right,
            bottom,
            top
          )
        }
          .toTypedArray() else light
      )
      d(
        if (!f.a(red)) red.map {
          f.a(
            it,
            left,
            right,
            bottom,
            top
          )
        }
          .toTypedArray() else red
      )
      c(
        if (!f.a(green)) green.map {
          f.a(
            it,
            left,
            right,
            bottom,
            top
          )
        }
          .toTypedArray() else green
      )
      b(
        if (!f.a(blue)) blue.map {
          f.a(
            it,
            left,
            right,
            bottom,
            top
          )
        }
          .toTypedArray() else blue
      )
    }
  }
}
