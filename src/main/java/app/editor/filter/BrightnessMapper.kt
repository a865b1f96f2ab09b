package app.editor.filter

import g.k.a.e.e.s.f
import l.a.a.a.a.d.b
import l.a.a.a.a.d.g_2

class BrightnessMapper : FilterHandler<g_2> {
  override fun apply(filter: g_2, params: Map<String, Any>) {
    val brightnessFilter = filter as b
    // brightness must be present as an Int, paired with a range centred on zero.
    brightnessFilter.a(f.a(-0.5f..0.5f, params.getValue("brightness") as Int))
  }
}
