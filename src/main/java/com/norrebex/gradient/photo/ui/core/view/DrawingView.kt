package com.norrebex.gradient.photo.ui.core.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * A mask painted by touch: the brush fills it, the eraser clears it. The mask shows as the texture
 * seen through it (TEXTURE) or as a tinted overlay (COLOR). Each stroke can be undone and redone.
 */
class DrawingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    enum class DrawingMode { BRUSH, ERASER }

    enum class ViewMode { TEXTURE, COLOR }

    private class Stroke(val path: Path, val paint: Paint)

    private val strokes = mutableListOf<Stroke>()
    private val undone = mutableListOf<Stroke>()
    private var current: Stroke? = null
    private var base: Bitmap? = null
    var mask: Bitmap? = null
        private set
    var texture: Bitmap? = null
        set(value) { field = value; invalidate() }
    /** Maps mask pixels to this view's pixels. */
    val maskMatrix = Matrix()
    var drawingMode = DrawingMode.ERASER
    var viewMode = ViewMode.TEXTURE
        set(value) { field = value; invalidate() }
    /** Brush diameter in view pixels. */
    var brushSize = 50f
    var brushHardness = 0.5f
    /** Called when a stroke ends. */
    var listener: (() -> Unit)? = null
    /** Gets the touch point in view pixels while drawing, null when the finger lifts. */
    var touchListener: ((PointF?) -> Unit)? = null

    private val colorPaint = Paint().apply { colorFilter = PorterDuffColorFilter(0x80FF0000.toInt(), PorterDuff.Mode.SRC_IN) }
    private val texturePaint = Paint(Paint.FILTER_BITMAP_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN) }

    val undoCount get() = strokes.size
    val redoCount get() = undone.size

    /** On-screen pixels per view pixel (the view scaled over its picture) and the zoom: the brush keeps its size on screen. */
    private var screenScale = 1f
    private var zoom = 1f

    /**
     * The whitening panel's names. The texture (the picture before the tool) is seen through the mask, which starts
     * covering it all; the eraser uncovers what lies under the view.
     */
    fun setTextureBitmap(bitmap: Bitmap?) {
        texture = bitmap
        if (bitmap != null && mask == null) {
            setMask(Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) })
        }
    }

    fun setCurrentViewMode(mode: ViewMode) {
        viewMode = mode
    }

    fun setCurrentMode(mode: DrawingMode) {
        drawingMode = mode
    }

    /** The view's size on screen: the mask fills the view. */
    fun setScaledSize(width: Int, height: Int) {
        val mask = mask ?: return
        if (this.width > 0) screenScale = width.toFloat() / this.width
        maskMatrix.setRectToRect(RectF(0f, 0f, mask.width.toFloat(), mask.height.toFloat()),
            RectF(0f, 0f, this.width.toFloat(), this.height.toFloat()), Matrix.ScaleToFit.FILL)
        invalidate()
    }

    /** The zoom of the view around it. */
    fun setScale(scale: Float) {
        zoom = scale
    }

    /** The mask of what the eraser uncovered: opaque where the mask was cleared. */
    fun processMask(mask: Bitmap): Bitmap {
        val pixels = IntArray(mask.width * mask.height)
        mask.getPixels(pixels, 0, mask.width, 0, 0, mask.width, mask.height)
        for (i in pixels.indices) pixels[i] = (255 - (pixels[i] ushr 24)) shl 24 or 0xFFFFFF
        return Bitmap.createBitmap(pixels, mask.width, mask.height, Bitmap.Config.ARGB_8888)
    }

    /** Starts over from this mask, with no strokes to undo. */
    fun setMask(bitmap: Bitmap) {
        base = bitmap
        mask = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        strokes.clear()
        undone.clear()
        invalidate()
    }

    fun undo() {
        strokes.removeLastOrNull()?.let { undone += it }
        redraw()
    }

    fun redo() {
        undone.removeLastOrNull()?.let { strokes += it }
        redraw()
    }

    private fun redraw() {
        val mask = mask ?: return
        mask.eraseColor(Color.TRANSPARENT)
        val canvas = Canvas(mask)
        canvas.drawBitmap(base!!, 0f, 0f, null)
        (strokes + listOfNotNull(current)).forEach { canvas.drawPath(it.path, it.paint) }
        invalidate()
    }

    private fun strokePaint() = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        color = Color.WHITE
        strokeWidth = brushSize / (screenScale * zoom) / maskMatrix.mapRadius(1f)
        if (drawingMode == DrawingMode.ERASER) xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        // A softer brush blurs the edge over up to half the stroke width.
        if (brushHardness < 1f) maskFilter = BlurMaskFilter(strokeWidth / 2 * (1 - brushHardness), BlurMaskFilter.Blur.NORMAL)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (mask == null) return false
        val point = floatArrayOf(event.x, event.y)
        Matrix().also { maskMatrix.invert(it) }.mapPoints(point)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> current = Stroke(Path().apply { moveTo(point[0], point[1]) }, strokePaint())
            MotionEvent.ACTION_MOVE -> current?.path?.lineTo(point[0], point[1])
            MotionEvent.ACTION_UP -> current?.let {
                it.path.lineTo(point[0], point[1])
                strokes += it
                undone.clear()
            }
        }
        val finished = if (event.actionMasked == MotionEvent.ACTION_UP) current else null
        val ended = event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL
        if (ended) current = null
        redraw()
        touchListener?.invoke(if (ended) null else PointF(event.x, event.y))
        if (finished != null) listener?.invoke()
        return true
    }

    override fun onDraw(canvas: Canvas) {
        val mask = mask ?: return
        canvas.concat(maskMatrix)
        val texture = texture
        if (viewMode == ViewMode.TEXTURE && texture != null) {
            val bounds = RectF(0f, 0f, mask.width.toFloat(), mask.height.toFloat())
            canvas.saveLayer(bounds, null)
            canvas.drawBitmap(mask, 0f, 0f, null)
            canvas.drawBitmap(texture, null, bounds, texturePaint)
            canvas.restore()
        } else {
            canvas.drawBitmap(mask, 0f, 0f, colorPaint)
        }
    }
}
