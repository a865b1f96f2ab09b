/*
 * Scales split-tone settings from the map onto a SplitToneFilter. Hues are divided by 360,
 * saturations are divided by 100, and the Int balance is recentered around 50.
 */
package app.editor.filter

import app.gpu.filters.SplitToneFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

class HighlightsShadowsParams : FilterHandler<GPUImageFilter> {
  override fun apply(
    filter: GPUImageFilter,
    params: Map<String, Any>
  ) {
    (filter as SplitToneFilter).apply {
      val highlightsHue = params.getValue("highlights_hue") as Float
      val highlightsSaturation = params.getValue("highlights_saturation") as Float
      val shadowsHue = params.getValue("shadows_hue") as Float
      val shadowsSaturation = params.getValue("shadows_saturation") as Float
      val balance = params.getValue("balance") as Int
      // For example, a hue of 90 becomes 0.25.
      setHighlightsHue(highlightsHue / 360f)
      setHighlightsSaturation(highlightsSaturation / 100f)
      setShadowsHue(shadowsHue / 360f)
      setShadowsSaturation(shadowsSaturation / 100f)
      // A balance of 50 gives 0, 75 gives 0.5, 0 gives -1 and 100 gives 1. The 50f makes the
      // arithmetic Float.
      setBalance((balance - 50f) / 50f)
    }
  }
}
