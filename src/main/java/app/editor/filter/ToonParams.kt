/*
 * Sets the threshold and quantization levels of a GPUImageToonFilter from two Int keys. For each,
 * the bounds are given to valueInRange with the higher value first.
 */
package app.editor.filter

import app.util.valueInRange
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToonFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

class ToonParams : FilterHandler<GPUImageFilter> {
  override fun apply(
    filter: GPUImageFilter,
    params: Map<String, Any>
  ) {
    (filter as GPUImageToonFilter).apply {
      // The key is "treshold", so callers must store the value under that exact string.
      setThreshold(
        valueInRange(
          1.0f..0.2f,
          params.getValue("treshold") as Int
        )
      )
      setQuantizationLevels(
        valueInRange(
          10.0f..4.0f,
          params.getValue("quantizationLevels") as Int
        )
      )
    }
  }
}
