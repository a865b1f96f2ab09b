package app.editor.filter

import g.k.a.e.e.s.f
import l.a.a.a.a.d.g_2
import l.a.a.a.a.d.r_2

class HueShiftMapper : FilterHandler<g_2> {
  override fun apply(filter: g_2, params: Map<String, Any>) {
    val hueShiftFilter = filter as r_2
    // hue must be present as an Int and is paired with 0..360.
    hueShiftFilter.a(f.a(0f..360f, params.getValue("hue") as Int))
  }
}
