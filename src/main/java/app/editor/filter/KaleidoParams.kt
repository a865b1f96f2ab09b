/*
 * Configures a KaleidoFilter with an Int count, a center point and a slice value derived from an
 * Int.
 */
package app.editor.filter

import android.graphics.PointF
import app.gpu.filters.KaleidoFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

class KaleidoParams : FilterHandler<GPUImageFilter> {
  override fun apply(
    filter: GPUImageFilter,
    params: Map<String, Any>
  ) {
    (filter as KaleidoFilter).apply {
      val kaleido = params.getValue("kaleido") as Int
      val center = params.getValue("centerControl") as PointF
      val slice = params.getValue("slice") as Int
      setKaleido(kaleido)
      setCenter(center)
      // A slice of 0 gives 0.01 and a slice of 5 gives 0.51. The 0.01 offset keeps the result
      // above zero for any non-negative input.
      setSlice(0.01f + slice.div(10f))
    }
  }
}
