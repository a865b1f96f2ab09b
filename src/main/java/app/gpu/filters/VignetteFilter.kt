package app.gpu.filters

import android.graphics.PointF
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter

/** Vignette size is where the shading starts (0.75: none, 0.3: strong); it is full at 0.75. */
class VignetteFilter : GPUImageVignetteFilter() {
    fun setCenter(center: PointF) = setVignetteCenter(center)

    fun setVignetteSize(size: Float) {
        setVignetteStart(size)
        setVignetteEnd(0.75f)
    }
}
