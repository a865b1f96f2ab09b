/*
 * Draws a filled disc with a full background ring, then a foreground arc clockwise from the top
 * for the share of steps reached. The colour setters do not redraw, so refresh must follow them.
 */
package com.norrebex.gradient.photo.photoeditor.frontend

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** A ring filled by count out of [maxCount] steps (the gift's share progress). */
class ProgressCircleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    var maxCount = 5
    private var currentCount = 0
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val bounds = RectF()
    private var mainColor = Color.WHITE
    private var subColor = Color.LTGRAY
    private var innerColor = Color.TRANSPARENT

    fun setMainColor(color: Int) { mainColor = color }

    fun setSubColor(color: Int) { subColor = color }

    fun setInnerColor(color: Int) { innerColor = color }

    fun refresh() = invalidate()

    fun setCurrentCount(count: Int) {
        currentCount = count
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // The stroke is a tenth of the width, and the bounds are inset by half of it so the ring
        // stays inside the view.
        paint.strokeWidth = width / 10f
        bounds.set(0f, 0f, width.toFloat(), height.toFloat())
        bounds.inset(paint.strokeWidth / 2, paint.strokeWidth / 2)
        paint.style = Paint.Style.FILL
        paint.color = innerColor
        canvas.drawOval(bounds, paint)
        paint.style = Paint.Style.STROKE
        paint.color = subColor
        canvas.drawArc(bounds, 0f, 360f, false, paint)
        paint.color = mainColor
        // The count is clamped to the range 0 to maxCount, so 3 of 5 sweeps 216 degrees and counts
        // above the maximum draw a full ring.
        canvas.drawArc(bounds, -90f, 360f * currentCount.coerceIn(0, maxCount) / maxCount, false, paint)
    }
}
