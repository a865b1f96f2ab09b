/*
 * Draws a crop frame over its content: a half-transparent shade outside the crop rectangle, a
 * white border, thirds grid lines and, when enabled, extra lines between them. Nothing is drawn
 * until setCropRect supplies a rectangle. setCropRect, showGrid and hideGrid each call invalidate,
 * so the next onDraw uses the new state.
 */
package app.editor.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import app.editor.R
import g.k.a.e.e.s.f

class CropOverlayView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attributeSet, defStyle) {

    private val gridDivisions = 3

    private val borderPaint = Paint()

    private val gridPaint = Paint()

    private val shadePaint = Paint()
    private val shadePath = Path()

    /**
     * Assigning this directly does not redraw, whereas showGrid and hideGrid also call invalidate.
     */
    var gridVisible = false

    init {
        borderPaint.color = Color.WHITE
        borderPaint.style = Paint.Style.STROKE
        borderPaint.strokeWidth = f.a(2.0f)
        borderPaint.isAntiAlias = true

        gridPaint.color = Color.WHITE
        gridPaint.style = Paint.Style.STROKE
        gridPaint.strokeWidth = 1f
        gridPaint.isAntiAlias = true

        shadePaint.color = f.b(context, android.R.attr.colorBackground)
        // This is set after the color, so it replaces the color's own alpha with 128 of 255, about
        // half opacity.
        shadePaint.alpha = 128
        // With EVEN_ODD, the area inside both the full-view rectangle and the crop rectangle is
        // left unfilled, so only the outside is shaded.
        shadePath.fillType = Path.FillType.EVEN_ODD
    }

    private var cropRect: RectF? = null

    fun setCropRect(rectF: RectF) {
        // The same RectF object is kept, not a copy, so later changes the caller makes to it
        // appear on the next draw.
        cropRect = rectF
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        cropRect?.let { cropRect ->
            // Draw the shade.
            shadePath.apply {
                reset()
                addRect(0F, 0F, width.toFloat(), height.toFloat(), Path.Direction.CW)
                addRect(cropRect, Path.Direction.CCW)
            }
            canvas.drawPath(shadePath, shadePaint)

            // Draw the border.
            canvas.drawRect(cropRect, borderPaint)

            // Draw the top level grid.
            for (i in 1 until gridDivisions) {
                val left = cropRect.left
                val top = cropRect.top
                // With 3 divisions, i is 1 and then 2, giving lines at one third and two thirds of
                // the width and height.
                canvas.drawLine(
                    left + cropRect.width() / gridDivisions * i,
                    top,
                    left + cropRect.width() / gridDivisions * i,
                    cropRect.bottom,
                    gridPaint
                )
                canvas.drawLine(
                    left,
                    top + cropRect.height() / gridDivisions * i,
                    cropRect.right,
                    top + cropRect.height() / gridDivisions * i,
                    gridPaint
                )
            }

            // Draw the finer grid halfway between the lines.
            if (gridVisible) {
                // Running i from 1 to 3 gives offsets of (2i-1)/6 of the size, so a 300 px wide
                // rectangle gets lines at 50, 150 and 250, midway between the edges and the thirds
                // lines.
                for (i in 1..gridDivisions) {
                    val left = cropRect.left
                    val top = cropRect.top
                    canvas.drawLine(
                        left + cropRect.width() / (gridDivisions * 2) * (2 * i - 1),
                        top,
                        left + cropRect.width() / (gridDivisions * 2) * (2 * i - 1),
                        cropRect.bottom,
                        gridPaint
                    )
                    canvas.drawLine(
                        left,
                        top + cropRect.height() / (gridDivisions * 2) * (2 * i - 1),
                        cropRect.right,
                        top + cropRect.height() / (gridDivisions * 2) * (2 * i - 1),
                        gridPaint
                    )
                }
            }
        }
    }

    /**
     * Shows the finer grid and redraws at once, as hideGrid does.
     */
    fun showGrid() {
        gridVisible = true
        invalidate()
    }

    fun hideGrid() {
        gridVisible = false
        invalidate()
    }
}
