/*
 * Draws its own background: a rounded rectangle inside the vertical padding and, on the top or
 * bottom side, a triangle pointing outward with its tip at posX. setOrientation sets both the side
 * and the padding that makes room for the triangle. posX is read in this view's coordinates at
 * draw time.
 */
package editor.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.core.util.dpToPx
import app.editor.R
import editor.view.ToolTipMenu.ArrowPosition

/** The tooltip bubble: view_tool_tip's text on a rounded background whose arrow points at [posX]. */
internal class ToolTipContentView(context: Context) : FrameLayout(context) {
    var posX = 0
    var posY = 0
    private var arrowPosition = ArrowPosition.NONE
    private val arrowSize = 8.dpToPx()
    private val radius = 8.dpToPx().toFloat()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = ContextCompat.getColor(context, R.color.tooltip_background) }
    private val arrow = Path()

    init {
        // A FrameLayout skips onDraw by default; without this call neither bubble nor arrow would
        // be drawn.
        setWillNotDraw(false)
        LayoutInflater.from(context).inflate(R.layout.view_tool_tip, this, true)
    }

    /** Leaves room for the arrow on the side that faces the anchor. */
    fun setOrientation(position: ArrowPosition) {
        arrowPosition = position
        setPadding(0, if (position == ArrowPosition.TOP) arrowSize else 0, 0, if (position == ArrowPosition.BOTTOM) arrowSize else 0)
    }

    override fun onDraw(canvas: Canvas) {
        // The rectangle leaves out the padded strip, so the arrow fills that strip outside it.
        canvas.drawRoundRect(0f, paddingTop.toFloat(), width.toFloat(), (height - paddingBottom).toFloat(), radius, radius, paint)
        // TOP puts the tip at y 0 and the base at arrowSize, the rectangle's top edge; BOTTOM
        // mirrors this at the bottom edge; NONE returns with no arrow.
        val (tip, base) = when (arrowPosition) {
            ArrowPosition.TOP -> 0f to arrowSize.toFloat()
            ArrowPosition.BOTTOM -> height.toFloat() to (height - arrowSize).toFloat()
            else -> return
        }
        arrow.reset()
        // The triangle is twice arrowSize wide; e.g. arrowSize 16 px and posX 100 give a base from
        // 84 to 116 with the tip at 100.
        arrow.moveTo(posX - arrowSize.toFloat(), base)
        arrow.lineTo(posX.toFloat(), tip)
        arrow.lineTo(posX + arrowSize.toFloat(), base)
        arrow.close()
        canvas.drawPath(arrow, paint)
    }
}
