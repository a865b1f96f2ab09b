package com.norrebex.gradient.photo.editor.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.core.util.dpToPx
import com.belmevio.photo.editor.R

/**
 * A colour swatch: a filled circle of its colour (app:circleColor or setColor); a ring around it
 * while it is the active choice and a dot under it once its value was changed.
 */
class ColorCircleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val fill = Paint(Paint.ANTI_ALIAS_FLAG)
    private val ring = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2.dpToPx().toFloat()
        color = Color.WHITE
    }
    private var active = false
    private var changed = false

    init {
        val values = context.obtainStyledAttributes(attrs, R.styleable.ColorCircleView)
        fill.color = values.getColor(R.styleable.ColorCircleView_circleColor, Color.WHITE)
        values.recycle()
    }

    fun setColor(color: Int) {
        fill.color = color
        invalidate()
    }

    fun setActive(isActive: Boolean) {
        active = isActive
        invalidate()
    }

    fun setChanged(isChanged: Boolean) {
        changed = isChanged
        invalidate()
    }

    /** Sets what is given and leaves the other state as it is. */
    fun updateState(isChanged: Boolean? = null, isActive: Boolean? = null) {
        isChanged?.let { setChanged(it) }
        isActive?.let { setActive(it) }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val dot = 2.dpToPx().toFloat()
        val radius = minOf(width, height - 3 * dot.toInt()) / 2f - ring.strokeWidth
        canvas.drawCircle(width / 2f, radius + ring.strokeWidth, radius * 0.7f, fill)
        if (active) canvas.drawCircle(width / 2f, radius + ring.strokeWidth, radius, ring)
        if (changed) canvas.drawCircle(width / 2f, height - dot, dot, fill)
    }
}
