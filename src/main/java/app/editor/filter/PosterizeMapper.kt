package app.editor.filter

import app.gpu.filters.PosterizeFilter
import app.util.valueInRange
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

class PosterizeMapper : FilterHandler<GPUImageFilter> {
  override fun apply(filter: GPUImageFilter, params: Map<String, Any>) {
    val posterizeFilter = filter as PosterizeFilter
    // Uses the IntRange overload; the level count comes from the "tint" key.
    posterizeFilter.setLevels(valueInRange(1..5, params.getValue("tint") as Int))
  }
}
