/*
 * Draws the bitmap in a frame sized to its orientation, and recomputes the covering zoom whenever
 * the fine rotation or the bitmap changes. Each assignment to currentRotation also moves the base
 * that setWheelAngle adds to, which lets the wheel restart from zero after a flip, a reset or an
 * explicit set. Listeners fire on a flip, on a quarter turn and when the zoom actually changes.
 * Nothing is drawn, and the zoom is not computed, until setBitmap has been called.
 */
package com.norrebex.gradient.photo.photoeditor.frontend

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.norrebex.gradient.photo.photoeditor.domain.Orientation
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

/**
 * The flip & rotate tool's preview: the photo turned by [orientation] and by [currentRotation] degrees, zoomed by
 * [currentScale] so that no empty corner shows inside its frame, then mirrored left to right when [isFlipped]. The wheel's angle
 * counts from the rotation set last ([setCurrentRotation], a flip or a reset); a grid shows while it turns.
 */
class RotationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    var currentRotation = 0f
        set(value) {
            // Every assignment, including those from reset and setWheelAngle, moves the wheel base
            // to the new value before the zoom is recomputed.
            field = value
            wheelBase = value
            updateScale()
        }
    /**
     * Changes only in updateScale, and only when the computed value differs.
     */
    var currentScale = 1f
        private set
    var orientation = Orientation.DEGREE_0
        private set
    var isFlipped = false
        private set

    private var bitmap: Bitmap? = null
    private var wheelBase = 0f
    private var inProgress = false
    private var onFlipped: (Boolean) -> Unit = {}
    private var onOrientationChanged: (Orientation) -> Unit = {}
    private var onScaleChanged: (Float) -> Unit = {}
    private val frame = RectF()
    private val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
    }

    fun setBitmap(bitmap: Bitmap) {
        this.bitmap = bitmap
        updateScale()
    }

    fun setOnFlippedListener(listener: (Boolean) -> Unit) {
        onFlipped = listener
    }

    fun setOnOrientationChangedListener(listener: (Orientation) -> Unit) {
        onOrientationChanged = listener
    }

    fun setOnScaleChangedListener(listener: (Float) -> Unit) {
        onScaleChanged = listener
    }

    /** The rotation the wheel turns from. */
    override fun getRotation(): Float = currentRotation

    /** The wheel's angle, counted from the rotation set last. */
    fun setWheelAngle(angle: Float) {
        // The setter overwrote the base with the sum, so it is put back. With base 10, wheel
        // angles 5 then 7 give 15 then 17, not 22.
        val base = wheelBase
        currentRotation = base + angle
        wheelBase = base
    }

    fun flip() {
        isFlipped = !isFlipped
        // The wheel's next angles count from the rotation the flip happened at.
        wheelBase = currentRotation
        onFlipped(isFlipped)
        invalidate()
    }

    fun rotateBy90Degrees() {
        // Steps to the next orientation by ordinal, wrapping from the last back to the first.
        orientation = Orientation.values()[(orientation.ordinal + 1) % Orientation.values().size]
        onOrientationChanged(orientation)
        updateScale()
    }

    fun reset() {
        isFlipped = false
        orientation = Orientation.DEGREE_0
        // Setting the rotation recomputes the zoom and redraws; the scale listener fires only if
        // the zoom changes.
        currentRotation = 0f
        onFlipped(isFlipped)
        onOrientationChanged(orientation)
    }

    fun showRotationInProgress() {
        inProgress = true
        invalidate()
    }

    fun showRotationFinished() {
        inProgress = false
        invalidate()
    }

    /** The zoom at which the turned photo covers its upright frame: a 400x300 photo turned by 10° needs about 1.22. */
    private fun updateScale() {
        val bitmap = bitmap
        if (bitmap != null) {
            val radians = Math.toRadians(currentRotation.toDouble())
            // Long side over short side, so portrait and landscape photos get the same zoom.
            val ratio = max(bitmap.width.toFloat() / bitmap.height, bitmap.height.toFloat() / bitmap.width)
            // At 0 degrees this gives 1. A 400x300 photo at 90 degrees gives 4/3.
            val scale = (abs(cos(radians)) + ratio * abs(sin(radians))).toFloat()
            if (scale != currentScale) {
                currentScale = scale
                onScaleChanged(scale)
            }
        }
        // Redraws even without a bitmap; onDraw then draws nothing.
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val bitmap = bitmap ?: return
        // A quarter turn swaps the frame's width and height.
        val quarter = orientation == Orientation.DEGREE_90 || orientation == Orientation.DEGREE_270
        val frameWidth = if (quarter) bitmap.height else bitmap.width
        val frameHeight = if (quarter) bitmap.width else bitmap.height
        // The largest scale that fits the frame inside the padding: a 300x400 frame in a 600x600
        // area gives min(2, 1.5) = 1.5.
        val fit = min((width - paddingLeft - paddingRight).toFloat() / frameWidth, (height - paddingTop - paddingBottom).toFloat() / frameHeight)
        val centerX = paddingLeft + (width - paddingLeft - paddingRight) / 2f
        val centerY = paddingTop + (height - paddingTop - paddingBottom) / 2f
        frame.set(centerX - frameWidth * fit / 2, centerY - frameHeight * fit / 2, centerX + frameWidth * fit / 2, centerY + frameHeight * fit / 2)

        canvas.save()
        canvas.clipRect(frame)
        canvas.translate(centerX, centerY)
        // The mirror is applied after the rotation, so the flip is always left to right on screen
        // whatever the angle.
        canvas.scale(if (isFlipped) -currentScale else currentScale, currentScale)
        // The orientation's value is added to the fine rotation, in degrees.
        canvas.rotate(orientation.value + currentRotation)
        canvas.scale(fit, fit)
        // Drawing the bitmap centred on the origin makes the rotation and zoom turn about the
        // frame's centre.
        canvas.drawBitmap(bitmap, -bitmap.width / 2f, -bitmap.height / 2f, bitmapPaint)
        canvas.restore()

        // The line width is one density-independent pixel.
        linePaint.strokeWidth = resources.displayMetrics.density
        canvas.drawRect(frame, linePaint)
        if (inProgress) {
            // Two lines each way split the frame into thirds.
            for (i in 1..2) {
                val x = frame.left + frame.width() * i / 3
                val y = frame.top + frame.height() * i / 3
                canvas.drawLine(x, frame.top, x, frame.bottom, linePaint)
                canvas.drawLine(frame.left, y, frame.right, y, linePaint)
            }
        }
    }
}
