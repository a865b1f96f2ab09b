/*
 * Renders a horizontal row of max star slots and lets touches set progress. The first progress
 * slots use the filled bitmap and the rest use the empty one. onSizeChanged computes the slot
 * sizes and square bitmaps from the drawables and max, so these must be set before layout. onDraw
 * then places each bitmap using those cached values. Touch input recomputes progress and
 * invalidates the view to redraw it.
 */
package com.belmevio.photo.editor.base.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.graphics.drawable.toBitmap
import com.belmevio.photo.editor.R
import kotlin.math.max
import kotlin.math.min
import kotlin.math.round
import kotlin.properties.Delegates

/**
 * Draws a row of stars from filled and empty star bitmaps.
 */
open class SimpleRatingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object DefaultValues {
        const val DEFAULT_PROGRESS = 5
        const val DEFAULT_MAX = 5
    }

    // The listener is not retained: reads always give null.
    var onRatingChangeListener: OnRatingChangeListener?
        get() = null
        set(value) {}

    /**
     * Each assignment replaces the paint but does not invalidate the view, so a new value shows
     * only after a redraw, as onTouchEvent requests.
     */
    var progress: Int by Delegates.observable(DEFAULT_PROGRESS) { _, _, _ -> initPaints() }
    var max = DEFAULT_MAX
    var emptyDrawable: Drawable? = null
    var fillDrawable: Drawable? = null
    private var starStep = 0f
    private var starWidth = 0f
    private var starWidthHalf = 0f
    private var starDiff = 0f
    private var emptyStarBitmap: Bitmap? = null
    private var fillStarBitmap: Bitmap? = null
    private lateinit var paint: Paint

    init {
        attrs?.let {
            val a = context.obtainStyledAttributes(it, R.styleable.SimpleRatingView, 0, 0)

            progress = a.getInt(3, progress)
            max = a.getInt(2, max)

            emptyDrawable = a.getDrawable(0)
            fillDrawable = a.getDrawable(1)

            a.recycle()
        }
        initPaints()
    }

    private fun initPaints() {
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.style = Paint.Style.FILL
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // For example, width 500, no padding, max 5 and height 60 give starStep 100, starWidth 60,
        // starWidthHalf 30 and starDiff 40, so each star sits 20 px into its 100 px slot.
        starStep = (w - paddingStart - paddingEnd).toFloat() / max
        starWidth = min(h - paddingBottom - paddingTop.toFloat(), starStep)
        starWidthHalf = starWidth / 2
        starDiff = max(0f, starStep - starWidth)

        // If a drawable is null, its bitmap stays null, and drawStars then throws on the non-null
        // assertion.
        emptyStarBitmap = emptyDrawable?.toBitmap(starWidth.toInt(), starWidth.toInt())
        fillStarBitmap = fillDrawable?.toBitmap(starWidth.toInt(), starWidth.toInt())
    }

    open fun drawStars(canvas: Canvas) {
        val startXPadding = paddingStart.toFloat()

        // Filled stars take slots 1..progress and empty stars take progress+1..max, so each slot
        // is drawn once while progress stays within 0..max.
        if (progress > 0) {
            (1..progress).forEach {
                // The y value centers the star vertically within the padded height.
                canvas.drawBitmap(
                    fillStarBitmap!!, startXPadding + starStep * (it - 1) + starDiff / 2f,
                    (height - paddingTop - paddingBottom) / 2f - starWidthHalf, paint
                )
            }
        }

        ((progress + 1)..max).forEach {
            canvas.drawBitmap(
                emptyStarBitmap!!, startXPadding + starStep * (it - 1) + starDiff / 2f,
                (height - paddingTop - paddingBottom) / 2f - starWidthHalf, paint
            )
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // isLaidOut ensures onSizeChanged has already filled the sizes and bitmaps.
        if (isLaidOut) {
            canvas?.let { drawStars(it) }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) {
            return false
        }

        when (event.action) {
            // The gesture is claimed on DOWN so that the later MOVE and UP events reach this view.
            MotionEvent.ACTION_DOWN -> return true
            MotionEvent.ACTION_UP, MotionEvent.ACTION_MOVE -> {
                // With width 500, no padding and max 5, x=130 gives 1.3+0.5=1.8, which rounds to
                // 2. x=0 gives 0.5, which Kotlin's round takes to the even value 0. coerceIn keeps
                // drags outside the view within 0..max.
                progress = round(((event.x - paddingStart) * max) / (width - paddingStart - paddingEnd) + 0.5f).toInt().coerceIn(0, max)

                invalidate()

                return true
            }
            MotionEvent.ACTION_CANCEL -> return true
        }

        return false
    }
}
