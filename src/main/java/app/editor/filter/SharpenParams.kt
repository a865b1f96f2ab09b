package app.editor.filter

import app.gpu.filters.SharpenFilter
import g.k.a.e.e.s.f
import l.a.a.a.a.d.g_2

class SharpenParams : FilterHandler {
  /**
   * Range spans -0.4f to 0.4f, so sharpness can go below zero.
   */
  override fun apply(
    filter: g_2,
    params: Map<String, Any>
  ) {
    (filter as SharpenFilter).setSharpness(
      f.a(
        -0.4f..0.4f,
        params.getValue("sharpen") as Int
      )
    )
  }
}
