package app.editor.filter

import app.gpu.filters.SplitToneFilter
import l.a.a.a.a.d.g_2

class HighlightsShadowsParams : FilterHandler {
  override fun apply(
    filter: g_2,
    params: Map<String, Any>
  ) {
    (filter as SplitToneFilter).apply {
      val highlightsHue = params.getValue("highlights_hue") as Float
      val highlightsSaturation = params.getValue("highlights_saturation") as Float
      val shadowsHue = params.getValue("shadows_hue") as Float
      val shadowsSaturation = params.getValue("shadows_saturation") as Float
      val balance = params.getValue("balance") as Int
      // Hue degrees are divided by 360, so 180 becomes 0.5f; saturation percent is divided by 100.
      setHighlightsHue(value = highlightsHue / 360f)
      setHighlightsSaturation(value = highlightsSaturation / 100f)
      setShadowsHue(value = shadowsHue / 360f)
      setShadowsSaturation(value = shadowsSaturation / 100f)
      // Balance 50 maps to 0, 0 to -1 and 100 to 1.
      setBalance(value = (balance - 50f) / 50f)
    }
  }
}
