/*
 * Sets an opacity filter's opacity from the integer "default" parameter, passed with the range 0
 * to 1 through valueInRange.
 */
package app.editor.filter

import app.util.valueInRange
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOpacityFilter

class ContrastMapper : FilterHandler<GPUImageFilter> {

  override fun apply(filter: GPUImageFilter, params: Map<String, Any>) {
    val renderFilter = filter as GPUImageOpacityFilter
    renderFilter.setOpacity(valueInRange(0f..1f, params.getValue("default") as Int))
  }
}
