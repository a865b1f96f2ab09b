/*
 * Sets a Gaussian blur filter's blur size from the integer "size" parameter, passed with the range
 * 0 to 5 through valueInRange.
 */
package app.editor.filter

import app.util.valueInRange
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter

class GrainMapper : FilterHandler<GPUImageFilter> {
  override fun apply(filter: GPUImageFilter, params: Map<String, Any>) {
    val levelFilter = filter as GPUImageGaussianBlurFilter
    levelFilter.setBlurSize(valueInRange(0f..5f, params.getValue("size") as Int))
  }
}
