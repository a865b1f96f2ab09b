package app.gpu.filters

import android.graphics.Color
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter

/** Multiplies each channel by the colour's channel. */
class TintFilter(color: Int) : GPUImageColorMatrixFilter(
    1f,
    floatArrayOf(
        Color.red(color) / 255f, 0f, 0f, 0f,
        0f, Color.green(color) / 255f, 0f, 0f,
        0f, 0f, Color.blue(color) / 255f, 0f,
        0f, 0f, 0f, 1f
    )
)
