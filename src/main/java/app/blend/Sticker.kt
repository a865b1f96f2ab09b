package app.blend

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect

/**
 * A picture placed on a StickerLayout, in the layout's coordinates: its content (width x height)
 * is scaled to fit [bounds] (setScale), then by the user's [userScale], rotated by [rotation] degrees
 * and centred at [center]. x and y offset the centre from the centre of bounds. [position] and [scale]
 * are the place and size the apply steps draw the content at: the top left of its scaled box (the
 * turn goes about the box's centre) and the fit times the user's scale.
 */
abstract class Sticker(x: Float, y: Float, rotation: Float, scale: Float, alpha: Float, val bounds: Rect) {

    /** Corners of the unscaled content as x,y pairs, clockwise from top-left; subclasses fill them. */
    val corners = FloatArray(10)
    protected val paint = Paint(Paint.FILTER_BITMAP_FLAG).apply { this.alpha = (alpha * 255).toInt() }
    private var fitScale = 1f
    /** The user's scale alone, over the fit (change background and double exposure read it). */
    var userScale = scale
        private set
    private var angle = rotation
    var centerX = bounds.exactCenterX() + x
        private set
    var centerY = bounds.exactCenterY() + y
        private set
    private var flipped = false
    private val transform = Matrix()

    abstract val width: Int
    abstract val height: Int
    abstract val bitmap: Bitmap?

    abstract fun drawContent(canvas: Canvas, paint: Paint?)

    val scale get() = fitScale * userScale
    val rotation get() = angle
    val position get() = Pair(centerX - width * scale / 2, centerY - height * scale / 2)
    val center get() = PointF(centerX, centerY)

    val matrix: Matrix
        get() = transform.apply {
            reset()
            postTranslate(-width / 2f, -height / 2f)
            val s = fitScale * userScale
            postScale(if (flipped) -s else s, s)
            postRotate(angle)
            postTranslate(centerX, centerY)
        }

    fun setCenter(center: PointF) {
        centerX = center.x
        centerY = center.y
    }

    /** The scale that fits the content into bounds; the user's scale multiplies it. */
    fun setScale(fit: Float) {
        fitScale = fit
    }

    fun draw(canvas: Canvas) = drawContent(canvas, paint)

    fun move(dx: Float, dy: Float) {
        centerX += dx
        centerY += dy
    }

    fun scaleBy(factor: Float) {
        userScale *= factor
    }

    fun rotateBy(degrees: Float) {
        angle += degrees
    }

    fun flip() {
        flipped = !flipped
    }

    /** The four content corners as the layout shows them. */
    fun mappedCorners() = FloatArray(8).also { matrix.mapPoints(it, 0, corners, 0, 4) }

    fun contains(x: Float, y: Float): Boolean {
        val inverse = Matrix()
        if (!matrix.invert(inverse)) return false
        val point = floatArrayOf(x, y)
        inverse.mapPoints(point)
        return point[0] in 0f..width.toFloat() && point[1] in 0f..height.toFloat()
    }
}
