package app.gpu.filters

import jp.co.cyberagent.android.gpuimage.filter.GPUImageCrosshatchFilter

/** Crosshatch drawing: lineWidth and crossHatchSpacing set the strokes. */
class SketchFilter : GPUImageCrosshatchFilter()
