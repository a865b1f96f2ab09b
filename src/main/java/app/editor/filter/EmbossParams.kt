/*
 * Sets the emboss intensity of a GPUImageEmbossFilter from the Int under "emboss", which is passed
 * to valueInRange with the bounds 0 to 4.
 */
package app.editor.filter

import app.util.valueInRange
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

class EmbossParams : FilterHandler<GPUImageFilter> {
  override fun apply(
    filter: GPUImageFilter,
    params: Map<String, Any>
  ) {
    (filter as GPUImageEmbossFilter).setIntensity(
      valueInRange(
        0.0f..4.0f,
        params.getValue("emboss") as Int
      )
    )
  }
}
