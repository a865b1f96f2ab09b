package app.editor.filter

import g.k.a.e.e.s.f
import l.a.a.a.a.d.b0
import l.a.a.a.a.d.g_2

class ToonParams : FilterHandler {
  override fun apply(
    filter: g_2,
    params: Map<String, Any>
  ) {
    (filter as b0).apply {
      // Both ranges run high to low, with start above end.
      b(
        f.a(
          1.0f..0.2f,
          params.getValue("treshold") as Int
        )
      )
      a(
        f.a(
          10.0f..4.0f,
          params.getValue("quantizationLevels") as Int
        )
      )
    }
  }
}
