package com.norrebex.gradient.photo.photoeditor.frontend

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.util.SizeF
import android.view.MotionEvent
import android.view.View

/**
 * Missing class, written from its callers (the face relight panel RelightFeatureView and its
 * ShowLightControlRunnable): the light over the face. The light's handle is dragged over the image
 * and its position is reported as fractions of the image rect; an ellipse, in the same fractions,
 * marks the face it lights.
 */
class FaceLightControlView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val imageRect = Rect()
    private val position = PointF(0.5f, 0.5f)
    private val ellipseCenter = PointF(0.5f, 0.5f)
    private var ellipseSize = SizeF(0f, 0f)
    private var onPositionChange: ((PointF) -> Unit)? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 2 * resources.displayMetrics.density
    }

    fun setImageRect(rect: Rect) {
        imageRect.set(rect)
        invalidate()
    }

    /** The light's starting place. */
    fun setResetCenter(center: PointF) {
        setPosition(center)
    }

    fun setOnPositionChangeListener(listener: ((PointF) -> Unit)?) {
        onPositionChange = listener
    }

    /** Moves the light to [point]; [notify] hands the new place to the listener too. */
    fun setPosition(point: PointF, notify: Boolean = false) {
        position.set(point)
        if (notify) onPositionChange?.invoke(PointF(point.x, point.y))
        invalidate()
    }

    /** The ellipse of the lit face: its centre and size. */
    fun a(center: PointF, size: SizeF) {
        ellipseCenter.set(center)
        ellipseSize = size
        invalidate()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked != MotionEvent.ACTION_UP) {
            setPosition(PointF(
                ((event.x - paddingLeft - imageRect.left) / imageRect.width()).coerceIn(0f, 1f),
                ((event.y - paddingTop - imageRect.top) / imageRect.height()).coerceIn(0f, 1f)
            ), true)
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        val left = paddingLeft + imageRect.left.toFloat()
        val top = paddingTop + imageRect.top.toFloat()
        val x = left + ellipseCenter.x * imageRect.width()
        val y = top + ellipseCenter.y * imageRect.height()
        val halfWidth = ellipseSize.width * imageRect.width() / 2
        val halfHeight = ellipseSize.height * imageRect.height() / 2
        canvas.drawOval(RectF(x - halfWidth, y - halfHeight, x + halfWidth, y + halfHeight), paint)
        canvas.drawCircle(left + position.x * imageRect.width(), top + position.y * imageRect.height(), 12 * resources.displayMetrics.density, paint)
    }

    companion object {
        /** [setPosition] as Java calls it with its defaults: bit 2 of mask leaves out notify. */
        @JvmStatic
        fun a(view: FaceLightControlView, point: PointF, notify: Boolean, mask: Int, marker: Any?) =
            view.setPosition(point, if (mask and 2 != 0) false else notify)
    }
}
