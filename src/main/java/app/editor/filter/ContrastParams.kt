/*
 * Sets the contrast of a GPUImageContrastFilter from the Int stored under "contrast", which is
 * passed to valueInRange with the bounds 0.5 to 1.5.
 */
package app.editor.filter

import app.util.valueInRange
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

class ContrastParams : FilterHandler<GPUImageFilter> {
  /**
   * Throws ClassCastException if the filter is another type or the value is not an Int, and
   * NoSuchElementException from getValue if the key is absent.
   */
  override fun apply(
    filter: GPUImageFilter,
    params: Map<String, Any>
  ) {
    (filter as GPUImageContrastFilter).setContrast(
      valueInRange(
        0.5f..1.5f,
        params.getValue("contrast") as Int
      )
    )
  }
}
