package app.editor.filter

import g.k.a.e.e.s.f
import l.a.a.a.a.d.g_2
import l.a.a.a.a.d.z

class SepiaParams : FilterHandler {
  /**
   * getValue throws if "sepia" is absent, and the entry must be an Int.
   */
  override fun apply(
    filter: g_2,
    params: Map<String, Any>
  ) {
    (filter as z).a(
      f.a(
        0.0f..2.0f,
        params.getValue("sepia") as Int
      )
    )
  }
}
