package com.norrebex.gradient.photo.editor.feature.collage

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import app.collage.view.CollageImageView

/**
 * Missing class, written from its callers (CollageFeatureView, CollageFeature, the spacing slider
 * and the format/border tabs): the collage's frame. It takes the largest size of its aspect ratio
 * that fits, filled with the border colour, and lays its cells (CollageImageView) out on a grid of
 * rows x columns: each cell's LayoutParams give its column, row and spans in grid cells, and the
 * spacing (the size slider, 0..100) leaves that much border, a tenth of the width at 100, around
 * and between them.
 */
class CollageLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewGroup(context, attrs) {

    var aspectRatio = 1f
        set(value) {
            field = value
            requestLayout()
        }

    private var rows = 1
    private var columns = 1
    private var spacing = 0
    private val paint = Paint().apply { color = Color.WHITE }

    val collageImages: List<CollageImageView>
        get() = (0 until childCount).map { getChildAt(it) as CollageImageView }

    fun setRows(rows: Int) {
        this.rows = rows
    }

    fun setColumns(columns: Int) {
        this.columns = columns
    }

    fun setColor(color: Int) {
        paint.color = color
        invalidate()
    }

    fun setSpacing(spacing: Int) {
        this.spacing = spacing
        requestLayout()
    }

    /** While the border is changed, the cells keep their pictures' place and scale as they resize. */
    fun setBorderChangedMode(enabled: Boolean) {
        collageImages.forEach { it.isBorderModeOn = enabled }
    }

    fun clearLayout() {
        removeAllViews()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec)
        val maxHeight = MeasureSpec.getSize(heightMeasureSpec)
        var width = maxWidth
        var height = (width / aspectRatio).toInt()
        if (height > maxHeight) {
            height = maxHeight
            width = (height * aspectRatio).toInt()
        }
        setMeasuredDimension(width, height)
        forEachCell { child, left, top, right, bottom ->
            child.measure(MeasureSpec.makeMeasureSpec(right - left, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(bottom - top, MeasureSpec.EXACTLY))
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        forEachCell { child, left, top, right, bottom -> child.layout(left, top, right, bottom) }
    }

    override fun dispatchDraw(canvas: Canvas) {
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
        super.dispatchDraw(canvas)
    }

    private fun forEachCell(block: (View, Int, Int, Int, Int) -> Unit) {
        val gap = spacing * measuredWidth / 1000f
        val cellWidth = (measuredWidth - gap) / columns
        val cellHeight = (measuredHeight - gap) / rows
        for (index in 0 until childCount) {
            val child = getChildAt(index)
            val params = child.layoutParams as LayoutParams
            block(child, (gap + params.left * cellWidth).toInt(), (gap + params.top * cellHeight).toInt(),
                ((params.left + params.width) * cellWidth).toInt(), ((params.top + params.height) * cellHeight).toInt())
        }
    }

    override fun checkLayoutParams(p: ViewGroup.LayoutParams?) = p is LayoutParams

    override fun generateDefaultLayoutParams() = LayoutParams()

    override fun generateLayoutParams(p: ViewGroup.LayoutParams?) = LayoutParams()

    /** A cell's column (left), row (top) and spans (width, height), in grid cells. */
    class LayoutParams : ViewGroup.LayoutParams(WRAP_CONTENT, WRAP_CONTENT) {
        var left = 0f
        var top = 0f
        @get:JvmName("getSpanWidth") @set:JvmName("setSpanWidth")
        var width = 0f
        @get:JvmName("getSpanHeight") @set:JvmName("setSpanHeight")
        var height = 0f
    }
}
