package com.norrebex.gradient.photo.photoeditor.frontend

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.core.util.dpToPx
import kotlin.math.hypot

/**
 * The curves editor: one tone curve per channel (light, red, green, blue), each a list of control
 * points in the unit box (x the input, y the output, bottom to top). Touching near a point drags
 * it, touching elsewhere adds one there; after each change the listener gets the edited channel,
 * its points sorted by x and the box (left, right, top, bottom) they lie in.
 */
class LightRGBCurvesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    enum class Mode(val color: Int) {
        LIGHT(Color.WHITE), RED(Color.RED), GREEN(Color.GREEN), BLUE(Color.BLUE)
    }

    enum class ColorChannel { LIGHT, RED, GREEN, BLUE }

    var currentMode = Mode.LIGHT
        private set
    private val curves = Mode.values().associateWith { defaultCurve() }.toMutableMap()
    private var listener: ((Mode, Array<PointF>, Float, Float, Float, Float) -> Unit)? = null
    private var dragged: PointF? = null

    private val touchRadius = 24.dpToPx().toFloat()
    private val gridPaint = Paint().apply { color = 0x40FFFFFF; strokeWidth = 1f }
    private val curvePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2.dpToPx().toFloat()
    }
    private val pointPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setCurrentMode(mode: Mode) {
        currentMode = mode
        invalidate()
    }

    fun setOnCurvesChangeListener(listener: (Mode, Array<PointF>, Float, Float, Float, Float) -> Unit) {
        this.listener = listener
    }

    /** Every channel back to the straight line. */
    fun reset() {
        Mode.values().forEach { curves[it] = defaultCurve() }
        invalidate()
    }

    private fun defaultCurve() = mutableListOf(PointF(0f, 0f), PointF(0.5f, 0.5f), PointF(1f, 1f))

    private fun toUnit(x: Float, y: Float) =
        PointF((x / width).coerceIn(0f, 1f), (1f - y / height).coerceIn(0f, 1f))

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val points = curves.getValue(currentMode)
        val touched = toUnit(event.x, event.y)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                dragged = points.minByOrNull { hypot((it.x - touched.x) * width, (it.y - touched.y) * height) }
                    ?.takeIf { hypot((it.x - touched.x) * width, (it.y - touched.y) * height) <= touchRadius }
                    ?: touched.also { points.add(it) }
            }
            MotionEvent.ACTION_MOVE -> dragged?.set(touched)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dragged = null
        }
        points.sortBy { it.x }
        invalidate()
        listener?.invoke(currentMode, points.map { PointF(it.x, it.y) }.toTypedArray(), 0f, 1f, 1f, 0f)
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (i in 1..3) {
            canvas.drawLine(width * i / 4f, 0f, width * i / 4f, height.toFloat(), gridPaint)
            canvas.drawLine(0f, height * i / 4f, width.toFloat(), height * i / 4f, gridPaint)
        }
        // The other channels faintly, the edited one on top with its points.
        (Mode.values().filter { it != currentMode } + currentMode).forEach { mode ->
            val path = Path()
            curves.getValue(mode).forEachIndexed { index, point ->
                val x = point.x * width
                val y = (1f - point.y) * height
                if (index == 0) path.moveTo(x, y) else path.lineTo(x, y)
            }
            curvePaint.color = if (mode == currentMode) mode.color else mode.color and 0x60FFFFFF
            canvas.drawPath(path, curvePaint)
        }
        pointPaint.color = currentMode.color
        curves.getValue(currentMode).forEach {
            canvas.drawCircle(it.x * width, (1f - it.y) * height, 5.dpToPx().toFloat(), pointPaint)
        }
    }
}
