package app.editor.filter

import g.k.a.e.e.s.f
import l.a.a.a.a.d.g_2
import l.a.a.a.a.d.y

class SaturationParams : FilterHandler {
  /**
   * getValue throws if "saturation" is absent, and the entry must be an Int.
   */
  override fun apply(
    filter: g_2,
    params: Map<String, Any>
  ) {
    (filter as y).a(
      f.a(
        0.0f..2.0f,
        params.getValue("saturation") as Int
      )
    )
  }
}
