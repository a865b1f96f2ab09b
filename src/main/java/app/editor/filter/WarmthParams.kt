package app.editor.filter

import g.k.a.e.e.s.f
import l.a.a.a.a.d.g_2
import l.a.a.a.a.d.v

class WarmthParams : FilterHandler {
  /**
   * Warmth reads the "default" key, not a key named after the filter.
   */
  override fun apply(
    filter: g_2,
    params: Map<String, Any>
  ) {
    (filter as v).a(
      f.a(
        1.0f..100.0f,
        params.getValue("default") as Int
      )
    )
  }
}
