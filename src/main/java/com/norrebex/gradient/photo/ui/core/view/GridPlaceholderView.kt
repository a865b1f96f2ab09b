/*
 * Tiles square cells, each as wide as the view divided by columns, row by row from the top until a
 * row starts at or below the bottom edge.
 */
package com.norrebex.gradient.photo.ui.core.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** Empty grid cells drawn under a gallery grid that does not fill the screen. */
class GridPlaceholderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    var columns = 3
    private val paint = Paint().apply { color = Color.parseColor("#14000000") }

    override fun onDraw(canvas: Canvas) {
        // Each cell is inset by a fortieth of its side; e.g. a 360-pixel-wide view with 3 columns
        // gives 120-pixel cells with 3-pixel gaps, so filled squares 114 wide.
        val cell = width / columns.toFloat()
        val gap = cell / 40
        var top = 0f
        // The last row may run past the bottom and is clipped by the canvas.
        while (top < height) {
            for (column in 0 until columns) {
                canvas.drawRect(column * cell + gap, top + gap, (column + 1) * cell - gap, top + cell - gap, paint)
            }
            top += cell
        }
    }
}
