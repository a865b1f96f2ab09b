package app.editor.filter

import g.k.a.e.e.s.f
import l.a.a.a.a.d.g_2
import l.a.a.a.a.d.s_2

class LevelMapper : FilterHandler<g_2> {
  override fun apply(filter: g_2, params: Map<String, Any>) {
    val levelFilter = filter as s_2
    // default must be present as an Int, or this throws.
    levelFilter.a(f.a(0f..1f, params.getValue("default") as Int))
  }
}
