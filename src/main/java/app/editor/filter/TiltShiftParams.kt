/*
 * Configures a PrismFilter. The blur size comes from the Int "size" through valueInRange with the
 * bounds 0 to 0.1. The center, size and aspect ratio are passed through unscaled.
 */
package app.editor.filter

import android.graphics.PointF
import app.gpu.filters.PrismFilter
import app.util.valueInRange
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

class TiltShiftParams : FilterHandler<GPUImageFilter> {
  override fun apply(
    filter: GPUImageFilter,
    params: Map<String, Any>
  ) {
    (filter as PrismFilter).apply {
      setBlurSize(
        valueInRange(
          0.00f..0.1f,
          params.getValue("size") as Int
        )
      )
      setBlurCenter(params.getValue("centerControl") as PointF)
      // Both of these values must be stored as Float, because a boxed Int or Double fails the
      // cast.
      setSize(params.getValue("center_control_size") as Float)
      setAspectRatio(params.getValue("aspect_ratio") as Float)
    }
  }
}
