package app.editor.filter

import g.k.a.e.e.s.f
import l.a.a.a.a.d.g_2
import l.a.a.a.a.d.m_2

class GrainMapper : FilterHandler<g_2> {
  override fun apply(filter: g_2, params: Map<String, Any>) {
    val levelFilter = filter as m_2
    // size must be present as an Int and is paired with 0..5.
    levelFilter.a(f.a(0f..5f, params.getValue("size") as Int))
  }
}
