package com.norrebex.gradient.photo.editor.view

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.core.util.dpToPx

/**
 * Previews the brush: a circle in the view's centre whose diameter is progress times the largest
 * size, with its edge softened by the blur radius (a share of the circle's radius).
 */
class RadiusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    enum class Mode { STROKE, FILL }

    private val maxCircleSize = 120.dpToPx().toFloat()
    private var progress = 1f
    private var blurRadius = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        strokeWidth = 2.dpToPx().toFloat()
    }

    /** The brush diameter in pixels. */
    val circleSize get() = progress * maxCircleSize

    init {
        // BlurMaskFilter draws only in software.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    /** progress: 0..1 of the largest size. */
    fun setProgress(progress: Float) {
        this.progress = progress
        invalidate()
    }

    /** blurRadius: 0..1 of the circle's radius. */
    fun setBlurRadius(blurRadius: Float) {
        this.blurRadius = blurRadius
        invalidate()
    }

    fun setMode(mode: Mode) {
        paint.style = if (mode == Mode.FILL) Paint.Style.FILL else Paint.Style.STROKE
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val radius = circleSize / 2
        paint.maskFilter = if (blurRadius * radius > 0f) BlurMaskFilter(blurRadius * radius, BlurMaskFilter.Blur.NORMAL) else null
        canvas.drawCircle(width / 2f, height / 2f, radius, paint)
    }
}
