/*
 * Shows a tooltip in a PopupWindow next to an anchor view, with the side set by ArrowPosition.
 * showToolTip fills and measures a ToolTipContentView, then places it above or below the anchor.
 * It keeps the popup within the screen width and passes the anchor's centre to the content view.
 * Calling it again while the popup is showing moves that popup instead of opening a second one.
 */
package editor.view

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import app.editor.R
import app.editor.model.ToolTipsManager
import app.core.util.dpToPx

internal class ToolTipMenu(context: Context) {
    val popupWindow = PopupWindow(context)
    private val windowManager: WindowManager =
        context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    private val contentView = ToolTipContentView(context)
    private val screenSize: Point = Point()

    init {
        // Reads the display size in pixels once; its width caps the text width and bounds the
        // horizontal position.
        windowManager.defaultDisplay.getSize(screenSize)
    }


    @JvmOverloads
    fun showToolTip(
        anchor: View,
        arrowPosition: ArrowPosition,
        toolTip: ToolTipsManager.ToolTip,
        onDismissListener: () -> Unit = {}
    ) {
        contentView.setOrientation(arrowPosition)
        val toolTipText = contentView.findViewById<TextView>(R.id.toolTipText)
        toolTipText.maxWidth = screenSize.x
        contentView.findViewById<TextView>(R.id.toolTipText).text = toolTip.title
        popupWindow.isOutsideTouchable = true
        // With touch and focus off, touches reach the views underneath rather than the tooltip.
        popupWindow.isTouchable = false
        popupWindow.isFocusable = false
        popupWindow.animationStyle = R.style.ToolTipAnimation
        popupWindow.contentView = contentView
        popupWindow.setBackgroundDrawable(null)
        popupWindow.setOnDismissListener { onDismissListener() }


        // Anchor bounds in screen coordinates, the same space that showAtLocation with NO_GRAVITY
        // uses.
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        val targetRect = Rect(
            location[0],
            location[1],
            location[0] + anchor.width,
            location[1] + anchor.height
        )
        // Measures the content at its natural size; the text's maxWidth keeps it no wider than the
        // screen.
        contentView.measure(
            View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED
        )
        val width = contentView.measuredWidth
        val height = contentView.measuredHeight
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.width = width

        var x: Int
        var y: Int

        when (arrowPosition) {
            ArrowPosition.BOTTOM -> {
                // Centred above the anchor: for an anchor spanning x 100..300 and a width of 120,
                // x = 200 - 60 = 140.
                x = targetRect.centerX() - width / 2
                y = targetRect.top - height
                if (toolTip.toolTipType == ToolTipsManager.ToolTipType.MAIN_MENU) {
                    // Main-menu tooltips move 24dp down, overlapping the anchor's top edge.
                    y += 24.dpToPx()
                }
            }
            ArrowPosition.TOP -> {
                x = targetRect.centerX() - width / 2
                y = targetRect.bottom
            }
            else -> {
                x = targetRect.centerX() - width / 2
                y = targetRect.top - height
            }
        }

        // Keep the tooltip within the screen width
        if (x < 0) x = 0

        // On a 1080px screen, width 300 at x 900 becomes x 780; if the width exceeds the screen,
        // the popup shrinks to it at x 0.
        if (x + width > screenSize.x) {
            x = screenSize.x - width

            if (width > screenSize.x) {
                popupWindow.width = screenSize.x
                x = 0
            }
        }

        // posX is relative to the popup's left edge, while posY stays in screen coordinates.
        contentView.posX = targetRect.centerX() - x
        contentView.posY = targetRect.centerY()

        if (popupWindow.isShowing) {
            // Passing -1 keeps the current height while moving the popup that is already showing.
            popupWindow.update(x, y, popupWindow.width, -1)
        } else {
            popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y)
        }
    }

    enum class ArrowPosition {
        LEFT,
        TOP,
        RIGHT,
        BOTTOM,
        NONE
    }
}
