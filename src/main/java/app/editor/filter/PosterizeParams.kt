/*
 * Sets the posterize color levels from "posterize". The optional "inverse" flag chooses which
 * bounds are passed to valueInRange.
 */
package app.editor.filter

import app.util.valueInRange
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter

class PosterizeParams : FilterHandler<GPUImageFilter> {
  /**
   * containsKey guards getValue, which would throw on a missing key. When "inverse" is true, 1..10
   * is used; when it is missing or false, 10..1 is used.
   */
  override fun apply(
    filter: GPUImageFilter,
    params: Map<String, Any>
  ) {
    (filter as GPUImagePosterizeFilter).setColorLevels(
      valueInRange(
        if (params.containsKey("inverse") && params.getValue("inverse") as Boolean) 1..10 else 10..1,
        params.getValue("posterize") as Int
      )
    )
  }
}
