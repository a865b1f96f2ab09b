/*
 * A frame layout that inflates the tooltip content and paints a filled triangular arrow in the
 * accent colour, either below the text or at the top edge. The arrow is painted in onDraw only
 * after both posX and posY have been moved off -1, with posX giving the arrow tip's horizontal
 * position in this view's coordinates. setOrientation sets which side the painted triangle takes
 * and also shows or hides the arrowTop and arrowBottom child views. After changing posX, posY or
 * the orientation, the view must be redrawn for the new arrow to appear.
 */
package editor.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.editor.R
import app.editor.view.TooltipAlignment.ArrowOrientation

class TooltipView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    val path = Path()
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * -1 means unset; while either coordinate is -1, no arrow is painted.
     */
    var posX = -1
    var posY = -1
    /**
     * Half of the triangle's base width and also its height.
     */
    var arrowSize: Float = g.k.a.e.e.s.f.a(10f)
    var arrowOrientation: ArrowOrientation = ArrowOrientation.BOTTOM

    init {

        inflate(context, R.layout.tooltip_content, this)
        paint.color = g.k.a.e.e.s.f.b(context, R.attr.colorAccent)
        paint.style = Paint.Style.FILL
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // FrameLayout skips onDraw by default, so without this line the arrow path would never be
        // painted.
        setWillNotDraw(false)

    }

    override fun onDraw(canvas: Canvas?) {

        super.onDraw(canvas)
        if (posX != -1 && posY != -1) {
            path.reset()
            when (arrowOrientation) {
                ArrowOrientation.BOTTOM -> {
                    val text = findViewById<TextView>(R.id.toolTipText)
                    // The base runs along the text's bottom edge; e.g. text height 40, posX 100
                    // and arrowSize 10 give a base from x 90 to 110 at y 40 and a tip at (100,
                    // 50).
                    val startY = text.height.toFloat()
                    path.moveTo(posX - arrowSize, startY)
                    path.lineTo(posX.toFloat(), startY + arrowSize)
                    path.lineTo(posX + arrowSize, startY)
                    path.lineTo(posX - arrowSize, startY)
                    canvas ?: return

                }
                ArrowOrientation.TOP -> {
                    // The base lies at y = arrowSize and the tip at y 0, so the arrow points up to
                    // the view's top edge.
                    path.moveTo(posX - arrowSize, arrowSize)
                    path.lineTo(posX.toFloat(), 0f)
                    path.lineTo(posX + arrowSize, arrowSize)
                    path.lineTo(posX - arrowSize, arrowSize)
                    canvas ?: return
                }
                else -> return
            }
            canvas.drawPath(path, paint);
        }
    }

    /**
     * Changes only the stored orientation and the child views' visibility.
     */
    fun setOrientation(orientation: ArrowOrientation) {
        arrowOrientation = orientation
        when (orientation) {
            ArrowOrientation.TOP -> {
                findViewById<View>(R.id.arrowTop).visibility = View.VISIBLE
                findViewById<View>(R.id.arrowBottom).visibility = View.GONE
            }
            ArrowOrientation.BOTTOM -> {
                findViewById<View>(R.id.arrowBottom).visibility = View.VISIBLE
                findViewById<View>(R.id.arrowTop).visibility = View.GONE
            }
            else -> {
                findViewById<View>(R.id.arrowBottom).visibility = View.GONE
                findViewById<View>(R.id.arrowTop).visibility = View.GONE
            }
        }
    }

    fun setText(text: String) {
        findViewById<TextView>(R.id.toolTipText).text = text
    }
}
