/*
 * Holds the handle's position in fractions and a ring radius, draws both over the image rect, and
 * moves the handle with one-finger touches, reporting each new place to the position listener. In
 * SCALE mode, pinches feed a ScaleGestureDetector that multiplies the radius and reports it.
 * moveTo, setMode and reset change state without calling any listener, and setCenterPosition calls
 * one only on request.
 */
package com.norrebex.gradient.photo.photoeditor.frontend

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import kotlin.math.min

/**
 * A handle the user drags over the image; its position is reported as fractions of the image
 * rect. In SCALE mode a ring around it is pinched, and its radius is reported as a fraction of the
 * rect's shorter side.
 */
class CenterControlView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    enum class Mode { DEFAULT, SCALE }

    private var mode = Mode.DEFAULT
    private val imageRect = Rect()
    private val position = PointF(0.5f, 0.5f)
    /**
     * The ring radius as a fraction of the rect's shorter side; pinches multiply it with no
     * bounds.
     */
    private var scale = DEFAULT_SCALE
    private var onPositionChange: ((PointF) -> Unit)? = null
    private var onScaleChanged: ((Float) -> Unit)? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 2 * resources.displayMetrics.density
    }
    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // Scale factors compound, so 0.25 after a 1.2 pinch becomes 0.3.
            scale *= detector.scaleFactor
            onScaleChanged?.invoke(scale)
            invalidate()
            return true
        }
    })

    fun setImageRect(rect: Rect) {
        imageRect.set(rect)
        invalidate()
    }

    fun setOnPositionChangeListener(listener: ((PointF) -> Unit)?) {
        onPositionChange = listener
    }

    fun setOnScaleChangedListener(listener: ((Float) -> Unit)?) {
        onScaleChanged = listener
    }

    fun setMode(mode: Mode) {
        this.mode = mode
        invalidate()
    }

    fun moveTo(point: PointF) {
        position.set(point)
        invalidate()
    }

    /** Moves the handle to the point; notify reports it as a drag would. */
    fun setCenterPosition(point: PointF, notify: Boolean) {
        moveTo(point)
        // The listener gets a copy, so keeping or changing that copy does not affect the view.
        if (notify) onPositionChange?.invoke(PointF(point.x, point.y))
    }

    fun reset() {
        position.set(0.5f, 0.5f)
        scale = DEFAULT_SCALE
        invalidate()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (mode == Mode.SCALE) scaleDetector.onTouchEvent(event)
        // Only one-finger events outside a pinch move the handle, so a second finger does not make
        // it jump. ACTION_UP is skipped, so lifting the finger reports no extra place.
        if (event.pointerCount == 1 && !scaleDetector.isInProgress && event.actionMasked != MotionEvent.ACTION_UP) {
            position.set(
                ((event.x - imageRect.left) / imageRect.width()).coerceIn(0f, 1f),
                ((event.y - imageRect.top) / imageRect.height()).coerceIn(0f, 1f)
            )
            onPositionChange?.invoke(PointF(position.x, position.y))
            invalidate()
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        val x = imageRect.left + position.x * imageRect.width()
        val y = imageRect.top + position.y * imageRect.height()
        canvas.drawCircle(x, y, 12 * resources.displayMetrics.density, paint)
        // The ring's radius in pixels: 0.25 on a 1080 by 720 rect is 180 px.
        if (mode == Mode.SCALE) canvas.drawCircle(x, y, scale * min(imageRect.width(), imageRect.height()), paint)
    }

    private companion object {
        const val DEFAULT_SCALE = 0.25f
    }
}
