package app.editor.filter

import app.gpu.filters.FadeFilter
import g.k.a.e.e.s.f
import l.a.a.a.a.d.g_2

class FadeMapper : FilterHandler<g_2> {

  override fun apply(filter: g_2, params: Map<String, Any>) {
    val rgbCurvesFilter = filter as FadeFilter
    // intensity must be present and boxed as Int, or this throws.
    rgbCurvesFilter.setIntensity(
      f.a(0f..1f, params.getValue("intensity") as Int)
    )
  }
}
