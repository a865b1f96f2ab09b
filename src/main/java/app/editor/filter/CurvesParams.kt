/*
 * Sets the four curves of a GPUImageToneCurveFilter: the composite light curve and the red, green
 * and blue curves. Four bounds and four point arrays are read from the map. Each array is then
 * checked on its own and, when needed, rebuilt point by point before its setter is called.
 */
package app.editor.filter

import android.graphics.PointF
import app.util.isNormalized
import app.util.normalize
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

class CurvesParams : FilterHandler<GPUImageFilter> {
  override fun apply(
    filter: GPUImageFilter,
    params: Map<String, Any>
  ) {
    (filter as GPUImageToneCurveFilter).apply {
      // The four bounds are read once and shared by every channel, so all four curves are rebuilt
      // against the same box.
      val left = params.getValue("curves_min_x") as Float
      val right = params.getValue("curves_max_x") as Float
      val bottom = params.getValue("curves_min_y") as Float
      val top = params.getValue("curves_max_y") as Float
      val light = params.getValue("curves_light") as Array<PointF>
      val red = params.getValue("curves_red") as Array<PointF>
      val green = params.getValue("curves_green") as Array<PointF>
      val blue = params.getValue("curves_blue") as Array<PointF>
      // A channel passes through unchanged when isNormalized(array) is true; otherwise each
      // point is passed with the four bounds.
      setRgbCompositeControlPoints(
        if (!isNormalized(light)) light.map {
          normalize(
            it,
            left,
            right,
            bottom,
            top
          )
        }
          .toTypedArray() else light
      )
      // Each channel is decided on its own, so a normalized red array can pass as it is while
      // green is rebuilt.
      setRedControlPoints(
        if (!isNormalized(red)) red.map {
          normalize(
            it,
            left,
            right,
            bottom,
            top
          )
        }
          .toTypedArray() else red
      )
      setGreenControlPoints(
        if (!isNormalized(green)) green.map {
          normalize(
            it,
            left,
            right,
            bottom,
            top
          )
        }
          .toTypedArray() else green
      )
      setBlueControlPoints(
        if (!isNormalized(blue)) blue.map {
          normalize(
            it,
            left,
            right,
            bottom,
            top
          )
        }
          .toTypedArray() else blue
      )
    }
  }
}
