package app.editor.filter

import g.k.a.e.e.s.f
import l.a.a.a.a.d.g_2
import l.a.a.a.a.d.x

class RgbParams : FilterHandler {
  override fun apply(
    filter: g_2,
    params: Map<String, Any>
  ) {
    (filter as x).apply {
      // Red goes to c, green to b and blue to a, all on the same 0 to 2 range.
      c(
        f.a(
          0.0f..2.0f,
          params.getValue("red") as Int
        )
      )
      b(
        f.a(
          0.0f..2.0f,
          params.getValue("green") as Int
        )
      )
      a(
        f.a(
          0.0f..2.0f,
          params.getValue("blue") as Int
        )
      )
    }
  }
}
