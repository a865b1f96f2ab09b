/*
 * Holds one array of fractional boxes and a selected index. setupBoxes replaces the array and
 * resets the index, and onDraw and the touch handler both map each box onto the view's current
 * size. A finger lifted inside a box moves the index, redraws and tells the listener.
 */
package com.norrebex.gradient.photo.ui.core.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.core.util.dpToPx
import app.ui.core.view.FaceSelectorListener

/**
 * Laid over a photo, marks the faces found on it (boxes in fractions of the photo's size); a tap on
 * a box selects that face. The first face starts selected.
 */
class FaceSelectorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private var boxes = emptyArray<RectF>()
    private var listener: FaceSelectorListener? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2.dpToPx().toFloat()
    }

    var selectedIndex = 0
        private set

    fun setupBoxes(bboxes: Array<RectF>) {
        boxes = bboxes
        // A new set always starts on its first face, even when the set is empty.
        selectedIndex = 0
        invalidate()
    }

    fun setFaceSelectorListener(listener: FaceSelectorListener) {
        this.listener = listener
    }

    /**
     * Scales a fractional box by the view's current size, so boxes follow resizing; e.g. left 0.25
     * on a 400-pixel-wide view gives 100.
     */
    private fun RectF.onView() = RectF(left * width, top * height, right * width, bottom * height)

    override fun onDraw(canvas: Canvas) {
        boxes.forEachIndexed { index, box ->
            paint.color = if (index == selectedIndex) Color.WHITE else Color.GRAY
            canvas.drawRect(box.onView(), paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            // Where boxes overlap, the earliest in the array wins; a lift outside every box gives
            // -1 and changes nothing.
            val index = boxes.indexOfFirst { it.onView().contains(event.x, event.y) }
            if (index >= 0) {
                selectedIndex = index
                listener?.onFaceSelected(index)
                invalidate()
            }
        }
        // Claims every gesture, even one starting outside a box, so that the ACTION_UP ending it
        // reaches this view.
        return true
    }
}
