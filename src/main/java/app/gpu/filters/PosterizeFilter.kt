package app.gpu.filters

import jp.co.cyberagent.android.gpuimage.filter.GPUImageKuwaharaFilter

/** The Kuwahara painting: levels is the sampling radius in pixels. */
class PosterizeFilter : GPUImageKuwaharaFilter() {
    fun setLevels(levels: Int) = setRadius(levels)
}
