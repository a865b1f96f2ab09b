package app.editor.filter

import g.k.a.e.e.s.f
import l.a.a.a.a.d.g_2
import l.a.a.a.a.d.u

class ContrastMapper : FilterHandler<g_2> {

  override fun apply(filter: g_2, params: Map<String, Any>) {
    val renderFilter = filter as u
    // default must be present as an Int, or this throws.
    renderFilter.a(f.a(0f..1f, params.getValue("default") as Int))
  }
}
