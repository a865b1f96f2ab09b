package app.editor.filter

import g.k.a.e.e.s.f
import l.a.a.a.a.d.g_2
import l.a.a.a.a.d.w

class PosterizeParams : FilterHandler {
  /**
   * A missing or false "inverse" picks 10..1, which Kotlin keeps as start 10, end 1 though the
   * range is empty.
   */
  override fun apply(
    filter: g_2,
    params: Map<String, Any>
  ) {
    (filter as w).a(
      f.a_7(
        if (params.containsKey("inverse") && params.getValue("inverse") as Boolean) 1..10 else 10..1,
        params.getValue("posterize") as Int
      )
    )
  }
}
