package app.blend

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

/**
 * Written from its callers (the waist tool's CropResizeHandles and WaistControlView): a sticker
 * whose content, its [points] (width x height, clockwise from top-left), is stretched across to
 * [widthScale] and along to [heightScale] times twice its size, times [scale] and [scaleXConst],
 * turned by [rotation] degrees and centred at [positionX], [positionY] (x and y offset it from the
 * centre of [frame]). [polyPoints] are the points as shown, kept by each draw. The width and height
 * scales stay within [minSize]..[maxSize].
 */
abstract class Sticker2(
    x: Float,
    y: Float,
    var rotation: Float,
    var scale: Float,
    alpha: Float,
    val frame: Rect,
    var widthScale: Float?,
    var heightScale: Float?
) {
    var positionX = frame.exactCenterX() + x
    var positionY = frame.exactCenterY() + y
    var minSize = 0f
    var maxSize = 1f
    var scaleXConst = 1f
        private set
    val points = FloatArray(10)
    val polyPoints = FloatArray(10)
    protected val paint = Paint(Paint.FILTER_BITMAP_FLAG).apply { this.alpha = (alpha * 255).toInt() }
    private val transform = Matrix()

    abstract var bitmap: Bitmap?

    abstract fun getWidth(): Int

    abstract fun getHeight(): Int

    abstract fun draw(canvas: Canvas, sourceBitmap: Paint?)

    val matrix: Matrix
        get() = transform.apply {
            reset()
            postTranslate(-getWidth() / 2f, -getHeight() / 2f)
            postScale(2 * (widthScale ?: 1f) * scale * scaleXConst, 2 * (heightScale ?: 1f) * scale * scaleXConst)
            postRotate(rotation)
            postTranslate(positionX, positionY)
        }

    fun setScaleConst(value: Float) {
        scaleXConst = value
    }

    /** Whether the band centred at x, y, reaching size times its frame each way, turned by angle, stays in the frame. */
    fun areAllVertexInFrame(x: Float, y: Float, size: Float, angle: Float): Boolean {
        val a = Math.toRadians(angle.toDouble())
        val halfWidth = size * scale * scaleXConst * frame.width()
        val halfHeight = size * scale * scaleXConst * frame.height()
        val reachX = halfWidth * abs(cos(a)) + halfHeight * abs(sin(a))
        val reachY = halfWidth * abs(sin(a)) + halfHeight * abs(cos(a))
        return x - reachX >= frame.left - 0.5f && x + reachX <= frame.right + 0.5f &&
            y - reachY >= frame.top - 0.5f && y + reachY <= frame.bottom + 0.5f
    }

    fun draw(canvas: Canvas) = draw(canvas, paint)

    /** The distance between two points. */
    protected fun hypot(a: PointF, b: PointF) = kotlin.math.hypot(a.x - b.x, a.y - b.y)

    fun move(dx: Float, dy: Float) {
        positionX += dx
        positionY += dy
    }

    /** Whether x, y lies on the sticker as shown. */
    fun contains(x: Float, y: Float): Boolean {
        val inverse = Matrix()
        if (!matrix.invert(inverse)) return false
        val point = floatArrayOf(x, y)
        inverse.mapPoints(point)
        return point[0] in 0f..getWidth().toFloat() && point[1] in 0f..getHeight().toFloat()
    }

    /** The sticker's geometry under the names the waist panel reads: centre, scale, rotation, width and height scales. */
    fun i() = Pair(positionX, positionY)

    fun h() = scale

    fun g() = rotation

    fun r() = widthScale

    fun s() = heightScale
}
