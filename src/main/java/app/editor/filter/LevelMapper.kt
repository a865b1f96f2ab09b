/*
 * Sets a lookup filter's intensity from the integer "default" parameter, passed with the range 0
 * to 1 through valueInRange.
 */
package app.editor.filter

import app.util.valueInRange
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter

class LevelMapper : FilterHandler<GPUImageFilter> {
  override fun apply(filter: GPUImageFilter, params: Map<String, Any>) {
    val levelFilter = filter as GPUImageLookupFilter
    levelFilter.setIntensity(valueInRange(0f..1f, params.getValue("default") as Int))
  }
}
