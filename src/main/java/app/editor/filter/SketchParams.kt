package app.editor.filter

import app.gpu.filters.SketchFilter
import g.k.a.e.e.s.f
import l.a.a.a.a.d.g_2

class SketchParams : FilterHandler {
  override fun apply(
    filter: g_2,
    params: Map<String, Any>
  ) {
    (filter as SketchFilter).apply {
      // Both keys must hold Int values, and each setter gets its own upper bound starting from
      // zero.
      setLineWidth(
        f.a(
          0.00f..0.02f,
          params.getValue("lineWidth") as Int
        )
      )
      setCrossHatchSpacing(
        f.a(
          0.00f..0.03f,
          params.getValue("crossHatchSpacing") as Int
        )
      )
    }
  }
}
