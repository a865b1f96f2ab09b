/*
 * Turns horizontal drags into a running angle in degrees and reports it on each move. The angle
 * carries over between drags until recenter sets it back to 0, which does not notify the listener.
 * The ticks are drawn shifted by the angle's fractional part.
 */
package com.norrebex.gradient.photo.photoeditor.frontend

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * The flip & rotate tool's wheel: a ruler of one tick a degree dragged sideways. Dragging turns it by the distance over
 * the tick spacing and tells the [Listener] the angle from its centre; [recenter] makes the present position its centre.
 */
class RotationWheel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    interface Listener {
        fun onRotate(angle: Float)
    }

    private var listener: Listener? = null
    private var angle = 0f
    private var lastX = 0f
    /**
     * One degree of rotation is 8 dp of drag.
     */
    private val tickSpacing = 8 * resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = resources.displayMetrics.density }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun recenter() {
        angle = 0f
        invalidate()
    }

    fun reset() = recenter()

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            // Only the starting x is recorded, so a new drag continues from the current angle.
            MotionEvent.ACTION_DOWN -> lastX = event.x
            MotionEvent.ACTION_MOVE -> {
                // Dragging left increases the angle: 16 dp to the left adds 2.
                angle += (lastX - event.x) / tickSpacing
                lastX = event.x
                listener?.onRotate(angle)
                invalidate()
            }
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        val centerX = width / 2f
        // The ticks shift by the fractional degree: an angle of 2.25 with 16 px spacing moves them
        // 4 px left.
        val offset = (angle - angle.toInt()) * tickSpacing
        // Starts one tick past the left edge and runs one tick past the right edge, so no gap
        // shows while dragging.
        var i = -(centerX / tickSpacing).toInt() - 1
        while (i * tickSpacing < centerX + tickSpacing) {
            val x = centerX + i * tickSpacing - offset
            // A tick is long for each whole degree that is a multiple of 10.
            val long = (angle.toInt() + i) % 10 == 0
            paint.color = Color.LTGRAY
            canvas.drawLine(x, height * if (long) 0.2f else 0.35f, x, height * if (long) 0.8f else 0.65f, paint)
            i++
        }
        paint.color = Color.WHITE
        canvas.drawLine(centerX, 0f, centerX, height.toFloat(), paint)
    }
}
