package app.editor.filter

import app.gpu.filters.ClarityFilter
import g.k.a.e.e.s.f
import l.a.a.a.a.d.g_2

class ClarityMapper : FilterHandler<g_2> {
  override fun apply(filter: g_2, params: Map<String, Any>) {
    val clarityFilter = filter as ClarityFilter
    clarityFilter.setClarity(f.a(0f..1f, params.getValue("default") as Int))
    // All three setters read the same "default" value, so current, min and max clarity always
    // match.
    clarityFilter.setClarityRange(
      minClarity = f.a(0f..1f, params.getValue("default") as Int),
      maxClarity = f.a(0f..1f, params.getValue("default") as Int)
    )
  }
}
