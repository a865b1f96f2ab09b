package app.editor.filter

import g.k.a.e.e.s.f
import l.a.a.a.a.d.g_2

class ExposureParams : FilterHandler {
  /**
   * getValue throws if "exposure" is absent, and the entry must be an Int.
   */
  override fun apply(
    filter: g_2,
    params: Map<String, Any>
  ) {
    (filter as l.a.a.a.a.d.f).a(
      f.a(
        -1.0f..1.0f,
        params.getValue("exposure") as Int
      )
    )
  }
}
