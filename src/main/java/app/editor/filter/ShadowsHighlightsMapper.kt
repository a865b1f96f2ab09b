/*
 * Sets a highlight-shadow filter's shadows and highlights, each only when its key is present, so a
 * missing key leaves that setting as it was.
 */
package app.editor.filter

import app.util.valueInRange
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter

class ShadowsHighlightsMapper : FilterHandler<GPUImageFilter> {
  override fun apply(filter: GPUImageFilter, params: Map<String, Any>) {
    val renderFilter = filter as GPUImageHighlightShadowFilter
    // Each value must be an Int; a Float entry makes the cast throw.
    if (params.containsKey("shadows")) {
      renderFilter.setShadows(valueInRange(0f..1f, params.getValue("shadows") as Int))
    }
    if (params.containsKey("highlights")) {
      renderFilter.setHighlights(valueInRange(1f..0f, params.getValue("highlights") as Int))
    }
  }
}
