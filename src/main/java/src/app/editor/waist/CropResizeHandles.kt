/*
 * Draws a resize guide as a sticker: a dashed line joining the top and bottom edge midpoints, two
 * dashed curves along the left and right edges bowing toward the center, and four handle bitmaps
 * at the edge midpoints. draw maps the corner points through the sticker matrix into polyPoints,
 * and the midpoint and center getters read polyPoints, so hit tests see the shape as of the last
 * draw. resizeWidth and resizeHeight multiply the current scale rather than add to it.
 */
package app.editor.waist

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap

import app.R
import app.blend.Sticker2
import app.util.CoroutineUtils

import kotlin.math.max
import kotlin.math.min

/**
 * Sticker that draws dashed guide lines and four resize handles at its edge midpoints,
 * used to stretch its width and height.
 */
class CropResizeHandles(
    context: Context,
    positionX: Float = 0f,
    positionY: Float = 0f,
    rotation: Float = 0f,
    scaleX: Float = 0f,
    scaleY: Float = 1f,
    allowScaleModification: Boolean = false,
    stickerEdgeRect: Rect
) : Sticker2(
    positionX,
    positionY,
    rotation,
    scaleX,
    scaleY,
    stickerEdgeRect,
    1f,
    1f
) {

    val dashPaint = Paint()

    val cornerPath = Path()

    /**
     * Each handle bitmap is null when its drawable cannot be loaded, and the hit tests and
     * drawHandle skip null handles.
     */
    val topHandle: Bitmap? = ContextCompat.getDrawable(
        context, R.drawable.ic_resize_top
    )?.toBitmap()

    val bottomHandle: Bitmap? = ContextCompat.getDrawable(
        context, R.drawable.ic_resize_bottom
    )?.toBitmap()

    val leftHandle: Bitmap? = ContextCompat.getDrawable(
        context, R.drawable.ic_resize_left
    )?.toBitmap()

    val rightHandle: Bitmap? = ContextCompat.getDrawable(
        context, R.drawable.ic_resize_right
    )?.toBitmap()
    /**
     * Backs the overridden bitmap property, so setting bitmap replaces this image.
     */
    var waistHandle: Bitmap? = ContextCompat.getDrawable(
        context, R.drawable.ic_waist_resize
    )?.toBitmap()

    val handleMatrix: Matrix = Matrix()


    init {
        dashPaint.style = Paint.Style.STROKE
        dashPaint.pathEffect = DashPathEffect(floatArrayOf(20f, 20f), 0f)
        dashPaint.color = Color.WHITE
        dashPaint.strokeWidth = CoroutineUtils.dpToPx(1.0f)

        val imageWidth = stickerEdgeRect.width().toFloat()
        val imageHeight = stickerEdgeRect.height().toFloat()

        val viewWidth = stickerEdgeRect.width()
        val viewHeight = stickerEdgeRect.height()

        // Both sizes come from stickerEdgeRect, so for a non-empty rect such as 300×200 each ratio
        // is 300/300 = 1, and setScaleConst gets 1 whether max or min is chosen.
        val initialScaleX = viewWidth * 1f / imageWidth
        val initialScaleY = viewHeight * 1f / imageHeight

        setScaleConst(
            if (allowScaleModification) max(
                initialScaleX,
                initialScaleY
            ) else min(initialScaleX, initialScaleY)
        )

        // Corners are stored as x,y pairs in the order top-left, top-right, bottom-right,
        // bottom-left, and the midpoint getters index them in this order.
        points[0] = 0f
        points[1] = 0f
        points[2] = imageWidth
        points[3] = 0f
        points[4] = imageWidth
        points[5] = imageHeight
        points[6] = 0f
        points[7] = imageHeight
        points[8] = 0f
        points[8] = 0f

    }

    /**
     * Reads the mapped polyPoints, so the value reflects the matrix as of the last draw.
     */
    val topMidX
        get() = (polyPoints[0] + polyPoints[2]) / 2

    val topMidY
        get() = (polyPoints[1] + polyPoints[3]) / 2

    val bottomMidX
        get() = (polyPoints[4] + polyPoints[6]) / 2

    val bottomMidY
        get() = (polyPoints[5] + polyPoints[7]) / 2

    /**
     * The left edge joins corner 0 (indices 0,1) and corner 3 (indices 6,7), and the right edge
     * joins corners 1 and 2.
     */
    val leftMidX
        get() = (polyPoints[0] + polyPoints[6]) / 2

    val leftMidY
        get() = (polyPoints[1] + polyPoints[7]) / 2

    val rightMidX
        get() = (polyPoints[2] + polyPoints[4]) / 2

    val rightMidY
        get() = (polyPoints[3] + polyPoints[5]) / 2


    override var bitmap: Bitmap?
        get() = waistHandle
        set(value) { waistHandle = value }
    /**
     * deltaX is a factor, so widthScale 1.2 with deltaX 1.1 gives 1.32. The new value is kept only
     * when areAllVertexInFrame returns true for it, and a null widthScale throws.
     */
    fun resizeWidth(deltaX: Float) {
        val newWidth = widthScale!! * deltaX

        val pointsOutsideFrame = areAllVertexInFrame(
            positionX,
            positionY,
            newWidth,
            rotation
        )

        if (pointsOutsideFrame) {
            // Only applied while the new value stays within [minSize, maxSize]
            if (newWidth >= minSize && newWidth <= maxSize) {
                widthScale = newWidth
            }
        }
    }

    /**
     * Follows the same rule as resizeWidth, applied to heightScale.
     */
    fun resizeHeight(deltaY: Float) {
        val newHeight = heightScale!! * deltaY

        val pointsOutsideFrame = areAllVertexInFrame(
            positionX,
            positionY,
            newHeight,
            rotation
        )

        if (pointsOutsideFrame) {
            if (newHeight >= minSize && newHeight <= maxSize) {
                heightScale = newHeight
            }
        }
    }

    /**
     * A touch hits when it lies within half a handle's width of the left or right midpoint. Widths
     * are Ints, so a 48-pixel handle gives a radius of 24 and odd widths round down.
     */
    fun hitsWidthHandle(eventPoint: PointF): Boolean {
        val leftPoint = PointF(leftMidX, leftMidY)
        val rightPoint = PointF(rightMidX, rightMidY)

        val hypotLeft = hypot(leftPoint, eventPoint)
        val hypotRight = hypot(rightPoint, eventPoint)

        return (leftHandle != null && hypotLeft <= leftHandle.width / 2) || (rightHandle != null && hypotRight <= rightHandle.width / 2)
    }

    fun hitsHeightHandle(eventPoint: PointF): Boolean {
        val topPoint = PointF(topMidX, topMidY)
        val bottomPoint = PointF(bottomMidX, bottomMidY)

        val hypotTop = hypot(topPoint, eventPoint)
        val hypotBottom = hypot(bottomPoint, eventPoint)

        return (topHandle != null && hypotTop <= topHandle.width / 2) || (bottomHandle != null && hypotBottom <= bottomHandle.width / 2)
    }

    /**
     * Size is taken from frame, not from the image rectangle used to set points.
     */
    override fun getHeight(): Int {
        return frame.height()
    }
    override fun getWidth(): Int {
        return frame.width()
    }


    /**
     * Center is the midpoint of the top-left to bottom-right diagonal.
     */
    val centerX get() = (polyPoints[0] + polyPoints[4]) / 2

    val centerY get() = (polyPoints[1] + polyPoints[5]) / 2

    override fun draw(canvas: Canvas, sourceBitmap: Paint?) {
        matrix.mapPoints(polyPoints, points)

        canvas.drawLine(topMidX, topMidY, bottomMidX, bottomMidY, dashPaint)

        cornerPath.reset()
        cornerPath.moveTo(polyPoints[0], polyPoints[1])
        // The first control point sits on the start corner and the second halfway between the left
        // midpoint and the center, so the curve bows inward; with left midpoint (0,100) and center
        // (150,100) that control point is (75,100).
        cornerPath.cubicTo(
            polyPoints[0],
            polyPoints[1],
            (leftMidX + centerX) / 2,
            (leftMidY + centerY) / 2,
            polyPoints[6],
            polyPoints[7]
        )

        cornerPath.moveTo(polyPoints[2], polyPoints[3])
        cornerPath.cubicTo(
            polyPoints[2],
            polyPoints[3],
            (rightMidX + centerX) / 2,
            (rightMidY + centerY) / 2,
            polyPoints[4],
            polyPoints[5]
        )

        canvas.drawPath(cornerPath, dashPaint)

        // Handles are drawn after the lines so they sit on top.
        drawHandle(canvas, topMidX, topMidY, topHandle)
        drawHandle(canvas, bottomMidX, bottomMidY, bottomHandle)
        drawHandle(canvas, leftMidX, leftMidY, leftHandle)
        drawHandle(canvas, rightMidX, rightMidY, rightHandle)
    }

    /**
     * Centers the handle on (x,y), rotates it about that center by the sticker rotation, then
     * scales it about the same point. Using the width for both offsets treats the handle as
     * square.
     */
    fun drawHandle(canvas: Canvas, x: Float, y: Float, handle: Bitmap?) {
        handle ?: return

        val handleHalfSide = handle.width / 2f

        val handleX = x - handleHalfSide
        val handleY = y - handleHalfSide

        // Clamps scaleXConst × 1.5 to [1, 1.5], so 0.5 gives 0.75, raised to 1, and 2 gives 3,
        // lowered to 1.5.
        val handleScale = Math.min(1.5f, Math.max(scaleXConst * 1.5f, 1f))

        handleMatrix.reset()
        handleMatrix.postTranslate(handleX, handleY)
        handleMatrix.postRotate(rotation, handleX + handleHalfSide, handleY + handleHalfSide)
        handleMatrix.postScale(
            handleScale,
            handleScale,
            handleX + handleHalfSide,
            handleY + handleHalfSide
        )

        canvas.drawBitmap(handle, handleMatrix, null)
    }
}
