package app.editor.filter

import g.k.a.e.e.s.f
import l.a.a.a.a.d.g_2
import l.a.a.a.a.d.q_2

class ShadowsHighlightsMapper : FilterHandler<g_2> {
  override fun apply(filter: g_2, params: Map<String, Any>) {
    val renderFilter = filter as q_2
    // Both keys are optional; highlights passes its bounds high-to-low, unlike shadows.
    if (params.containsKey("shadows")) {
      renderFilter.b(f.a(0f..1f, params.getValue("shadows") as Int))
    }
    if (params.containsKey("highlights")) {
      renderFilter.a(f.a(1f..0f, params.getValue("highlights") as Int))
    }
  }
}
