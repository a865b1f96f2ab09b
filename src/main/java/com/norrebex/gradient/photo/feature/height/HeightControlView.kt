/*
 * Draws a translucent band bounded by two lines over the picture's rect, and lets one-finger drags
 * move either line or the whole band. Positions are kept as fractions of the rect, one pair for
 * each mode, and both pairs keep their values when the mode changes. setImageRect must give a
 * non-empty rect first: until then touches are declined and nothing is drawn. onTouchEvent turns
 * each drag into a fractional delta, clamps it and writes the active pair, and onDraw maps the
 * same pair back to view pixels.
 */
package com.norrebex.gradient.photo.feature.height

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/**
 * The height tool's band over the picture: in [Mode.HORIZONTAL] the part between two horizontal lines (its top and
 * bottom, fractions of the picture's height) is what the slider stretches; in [Mode.VERTICAL] the part between two
 * vertical lines (left and right, fractions of its width). Dragging a line's handle moves that line, dragging inside
 * the band moves both.
 */
class HeightControlView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    /**
     * Chooses which pair, top and bottom or left and right, touches change and onDraw shows.
     */
    enum class Mode { HORIZONTAL, VERTICAL }

    /** The switch tables of app/height name the same two directions. */
    enum class Orientation { HORIZONTAL, VERTICAL }

    var mode = Mode.HORIZONTAL
        set(value) {
            field = value
            invalidate()
        }
    /**
     * Only touches and resetSelection change these, and in each case the pair stays within 0..1
     * with the start line before the end line.
     */
    var topPosition = DEFAULT_START
        private set
    var bottomPosition = DEFAULT_END
        private set
    var leftPosition = DEFAULT_START
        private set
    var rightPosition = DEFAULT_END
        private set

    private val imageRect = Rect()
    private val density = resources.displayMetrics.density
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE; strokeWidth = 2 * density }
    private val bandPaint = Paint().apply { color = 0x33FFFFFF }
    /**
     * These flags say which lines the current gesture moves: one flag means a single line, and
     * both mean the whole band. ACTION_DOWN sets them, and they keep their values until the next
     * down.
     */
    private var dragStart = false
    private var dragEnd = false
    /**
     * The previous touch coordinate along the active axis, in view pixels, so each move adds only
     * the new distance.
     */
    private var last = 0f

    /** The picture's place in this view, in its pixels. */
    fun setImageRect(rect: Rect) {
        imageRect.set(rect)
        invalidate()
    }

    fun resetSelection() {
        topPosition = DEFAULT_START
        bottomPosition = DEFAULT_END
        leftPosition = DEFAULT_START
        rightPosition = DEFAULT_END
        invalidate()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // An empty rect would make size zero and the delta a division by zero, so the gesture is
        // declined.
        if (imageRect.isEmpty) return false
        val horizontal = mode == Mode.HORIZONTAL
        val position = if (horizontal) event.y else event.x
        val origin = if (horizontal) imageRect.top else imageRect.left
        val size = (if (horizontal) imageRect.height() else imageRect.width()).toFloat()
        // The lines in view pixels: with top 100, height 600 and the default thirds, start is 300
        // and end is 500.
        val start = origin + size * (if (horizontal) topPosition else leftPosition)
        val end = origin + size * (if (horizontal) bottomPosition else rightPosition)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val slop = 24 * density
                // A line is grabbed within 24 dp; when both lines are that close, the start line
                // wins the tie.
                dragStart = abs(position - start) < slop && abs(position - start) <= abs(position - end)
                dragEnd = !dragStart && abs(position - end) < slop
                if (!dragStart && !dragEnd) {
                    // A touch outside the band and away from both lines is declined, so later
                    // events of that gesture do not come here; a touch between the lines grabs
                    // both.
                    if (position <= start || position >= end) return false
                    dragStart = true
                    dragEnd = true
                }
                last = position
            }
            MotionEvent.ACTION_MOVE -> {
                // The delta as a fraction of the size: 60 px over a 600 px height is 0.1.
                var delta = (position - last) / size
                last = position
                var newStart = (if (horizontal) topPosition else leftPosition) + if (dragStart) delta else 0f
                var newEnd = (if (horizontal) bottomPosition else rightPosition) + if (dragEnd) delta else 0f
                if (dragStart && dragEnd) {
                    // Moving the band keeps its width: whichever edge crossed 0 or 1 is pushed
                    // back, and the other edge shifts by the same amount, so start -0.03 and end
                    // 0.30 become 0 and 0.33.
                    delta = when {
                        newStart < 0f -> -newStart
                        newEnd > 1f -> 1f - newEnd
                        else -> 0f
                    }
                    newStart += delta
                    newEnd += delta
                } else {
                    val gap = MIN_BAND
                    // A single line is clamped to the rect and kept MIN_BAND from the other, so
                    // dragging the top to 0.65 with the bottom at 2/3 leaves it at about 0.617.
                    newStart = newStart.coerceIn(0f, newEnd - gap)
                    newEnd = newEnd.coerceIn(newStart + gap, 1f)
                }
                if (horizontal) {
                    topPosition = newStart
                    bottomPosition = newEnd
                } else {
                    leftPosition = newStart
                    rightPosition = newEnd
                }
                invalidate()
            }
        }
        // Every other action, ACTION_UP included, is consumed without any change; the flags are
        // reset only by the next down.
        return true
    }

    override fun onDraw(canvas: Canvas) {
        if (imageRect.isEmpty) return
        if (mode == Mode.HORIZONTAL) {
            val top = imageRect.top + imageRect.height() * topPosition
            val bottom = imageRect.top + imageRect.height() * bottomPosition
            canvas.drawRect(imageRect.left.toFloat(), top, imageRect.right.toFloat(), bottom, bandPaint)
            // Each line gets an 8 dp handle circle at the middle of the rect along that line.
            for (y in floatArrayOf(top, bottom)) {
                canvas.drawLine(imageRect.left.toFloat(), y, imageRect.right.toFloat(), y, linePaint)
                canvas.drawCircle(imageRect.exactCenterX(), y, 8 * density, linePaint)
            }
        } else {
            val left = imageRect.left + imageRect.width() * leftPosition
            val right = imageRect.left + imageRect.width() * rightPosition
            canvas.drawRect(left, imageRect.top.toFloat(), right, imageRect.bottom.toFloat(), bandPaint)
            for (x in floatArrayOf(left, right)) {
                canvas.drawLine(x, imageRect.top.toFloat(), x, imageRect.bottom.toFloat(), linePaint)
                canvas.drawCircle(x, imageRect.exactCenterY(), 8 * density, linePaint)
            }
        }
    }

    private companion object {
        /**
         * The band starts over the middle third; MIN_BAND is 5% of the rect's size along the axis.
         */
        const val DEFAULT_START = 1f / 3
        const val DEFAULT_END = 2f / 3
        const val MIN_BAND = 0.05f
    }
}
