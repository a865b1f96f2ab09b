package app.editor.filter

import g.k.a.e.e.s.f
import l.a.a.a.a.d.d
import l.a.a.a.a.d.g_2

class ContrastParams : FilterHandler {
  /**
   * getValue throws when "contrast" is absent, and the cast fails unless the entry holds an Int.
   */
  override fun apply(
    filter: g_2,
    params: Map<String, Any>
  ) {
    (filter as d).a(
      f.a(
        0.5f..1.5f,
        params.getValue("contrast") as Int
      )
    )
  }
}
