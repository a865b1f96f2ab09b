package app.editor.filter

import g.k.a.e.e.s.f
import l.a.a.a.a.d.g_2
import l.a.a.a.a.d.p_2

class DehazeMapper : FilterHandler<g_2> {
  override fun apply(filter: g_2, params: Map<String, Any>) {
    val dehazeFilter = filter as p_2
    dehazeFilter.a(f.a(0.5f..-0.5f, params.getValue("distance") as Int))
    // Without a slope entry b is never called, while distance must always be present.
    if (params.containsKey("slope")) {
      dehazeFilter.b(f.a(0.5f..-0.5f, params.getValue("slope") as Int))
    }
  }
}
