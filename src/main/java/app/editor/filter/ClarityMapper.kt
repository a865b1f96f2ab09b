/*
 * Applies one integer "default" parameter to a clarity filter, both as the clarity value and as
 * the minimum and maximum of its clarity range.
 */
package app.editor.filter

import app.gpu.filters.ClarityFilter
import app.util.valueInRange
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

class ClarityMapper : FilterHandler<GPUImageFilter> {
  override fun apply(filter: GPUImageFilter, params: Map<String, Any>) {
    val clarityFilter = filter as ClarityFilter
    // The same key and the same 0 to 1 range feed all three values.
    clarityFilter.setClarity(valueInRange(0f..1f, params.getValue("default") as Int))
    clarityFilter.setClarityRange(
      minClarity = valueInRange(0f..1f, params.getValue("default") as Int),
      maxClarity = valueInRange(0f..1f, params.getValue("default") as Int)
    )
  }
}
