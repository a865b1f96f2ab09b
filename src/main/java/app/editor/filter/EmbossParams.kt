package app.editor.filter

import g.k.a.e.e.s.f
import l.a.a.a.a.d.e_2
import l.a.a.a.a.d.g_2

class EmbossParams : FilterHandler {
  /**
   * getValue throws if "emboss" is absent, and the entry must be an Int.
   */
  override fun apply(
    filter: g_2,
    params: Map<String, Any>
  ) {
    (filter as e_2).a(
      f.a(
        0.0f..4.0f,
        params.getValue("emboss") as Int
      )
    )
  }
}
