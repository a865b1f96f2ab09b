package app.editor.filter

import app.gpu.filters.PosterizeFilter
import g.k.a.e.e.s.f
import l.a.a.a.a.d.g_2

class PosterizeMapper : FilterHandler<g_2> {
  override fun apply(filter: g_2, params: Map<String, Any>) {
    val posterizeFilter = filter as PosterizeFilter
    // Uses the IntRange overload a_7, and the level count comes from the "tint" key.
    posterizeFilter.setLevels(f.a_7(1..5, params.getValue("tint") as Int))
  }
}
