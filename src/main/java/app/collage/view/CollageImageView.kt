/*
 * Shows one collage cell. Until a bitmap is set it displays a tinted add icon; after that it shows
 * the bitmap scaled to cover the view and centered through presentationMatrix. Every touch event
 * goes to scale, multi-touch, scroll and tap detectors, and each detector is wired to a listener
 * that receives this view. fitToView sets the starting matrix after layout and on every resize,
 * except in border mode, where the existing matrix is rescaled instead. matrixValues caches the
 * matrix numbers that the getters read, so those numbers are only current after fitToView or
 * readMatrixValues.
 */
package app.collage.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.GestureDetectorCompat
import androidx.core.view.OneShotPreDrawListener
import app.R
import app.util.CoroutineUtils
import com.dinuscxj.gesture.MultiTouchGestureDetector

class CollageImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * View width divided by height, set at the end of fitToView; onSizeChanged uses it to choose
     * which axis ratio rescales the image in border mode.
     */
    private var aspectRatio = 1.0f
    var bitmapWidth = 0
    var bitmapHeight = 0
    var bitmap: Bitmap? = null
    var isBorderModeOn = false
    @JvmField var currentRotate = 0f
    @JvmField var centerX = 0f
    @JvmField var centerY = 0f
    @JvmField var isScaling = false
    @JvmField var isRotating = false
    var scaleFactor = 1.0f
    var onViewClick: ((CollageImageView) -> Unit)? = null
    /**
     * The listeners are declared before the detectors because property initializers run in order,
     * and each detector is built with its listener.
     */
    val scaleGestureListener = ScaleGestureListener(this)
    val translateGestureListener = ScrollGestureListener(this)
    val multiTouchGestureListener = RotateGestureListener(this)
    val gestureListener = CollageTapListener(this)
    private val scaleDetector = ScaleGestureDetector(context, scaleGestureListener)
    val translateDetector = GestureDetector(context, translateGestureListener)
    private val gestureDetector = GestureDetectorCompat(context, gestureListener)
    private val multiGestureDetector = MultiTouchGestureDetector(context, multiTouchGestureListener)

    @JvmField val presentationMatrix = Matrix()
    private val matrixValues = FloatArray(9)
    private val rect = RectF()

    /**
     * Until an image is set, the view shows the add icon unscaled in its middle, tinted with the
     * tool color.
     */
    init {
        scaleType = ScaleType.CENTER
        setImageResource(R.drawable.ic_add)
        setColorFilter(
            CoroutineUtils.getColor(context, R.color.colorToolNormal),
            android.graphics.PorterDuff.Mode.SRC_IN
        )
    }

    /**
     * Each event is passed to all four detectors in turn, and returning true keeps this view
     * receiving the rest of every gesture.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        multiGestureDetector.onTouchEvent(event)
        translateDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        return true
    }

    /**
     * Refreshes the cache read by scale, skewX, skewY and the translate getters, so call it after
     * presentationMatrix is changed anywhere else.
     */
    fun readMatrixValues() {
        presentationMatrix.getValues(matrixValues)
    }

    /**
     * The MATRIX scale type makes imageMatrix take effect, and the tint from init is removed;
     * fitToView waits for the pre-draw pass so that width and height are already laid out.
     */
    fun setImage(bitmap: Bitmap) {
        scaleType = ScaleType.MATRIX
        bitmapWidth = bitmap.width
        bitmapHeight = bitmap.height
        this.bitmap = bitmap
        setImageBitmap(this.bitmap)
        colorFilter = null
        OneShotPreDrawListener.add(this) {
            fitToView()
        }
    }

    /**
     * Zero sizes make isEmptyImage true and make fitToView return early.
     */
    fun clearImage() {
        setImageBitmap(null)
        bitmap = null
        bitmapWidth = 0
        bitmapHeight = 0
    }

    /**
     * Scales the bitmap to cover the view while keeping its ratio, then centers it. For example, a
     * 400x300 view and a 1000x500 bitmap first give 400x200, which is too short, so the target
     * becomes 600x300. That is a scale of 0.6 with dx = 200 - 300 = -100, leaving 100 px cropped
     * on each side.
     */
    private fun fitToView() {
        if (bitmapWidth == 0 || bitmapHeight == 0) {
            return
        }
        val aspectRect = RectF()
        centerX = width / 2f
        centerY = height / 2f
        // This local is the bitmap's ratio and shadows the field, which is set to the view's ratio
        // at the end.
        val aspectRatio = bitmapWidth.toFloat() / bitmapHeight
        var resultWidth = width * 1f
        var resultHeight = resultWidth / aspectRatio
        if (resultHeight < height) {
            resultHeight = height * 1f
            resultWidth = resultHeight * aspectRatio
        }
        rect.set(0.0f, 0.0f, resultWidth, resultHeight)
        aspectRect.set(0.0f, 0.0f, bitmapWidth.toFloat(), bitmapHeight.toFloat())
        presentationMatrix.setRectToRect(aspectRect, rect, Matrix.ScaleToFit.CENTER)
        presentationMatrix.getValues(matrixValues)
        val dx = centerX - rect.centerX()
        val dy = centerY - rect.centerY()
        presentationMatrix.postTranslate(dx, dy)
        imageMatrix = presentationMatrix
        presentationMatrix.getValues(matrixValues)
        // scaleFactor restarts from the fitted scale and the rotation goes back to zero, so later
        // gestures build on the fitted state.
        scaleFactor = matrixValues[Matrix.MSCALE_X]
        currentRotate = 0f
        this.aspectRatio = width.toFloat() / height
    }

    val rectWidth: Float
        get() = rect.width()

    val rectHeight: Float
        get() = rect.height()

    val shiftX: Float
        get() = left.toFloat()

    val shiftY: Float
        get() = top.toFloat()

    val scale: Float
        get() = matrixValues[Matrix.MSCALE_X]

    val skewX: Float
        get() = matrixValues[Matrix.MSKEW_X]

    val skewY: Float
        get() = matrixValues[Matrix.MSKEW_Y]

    val matrixTranslateX: Float
        get() = matrixValues[Matrix.MTRANS_X]

    val matrixTranslateY: Float
        get() = matrixValues[Matrix.MTRANS_Y]

    val isEmptyImage: Boolean
        get() = bitmapWidth == 0 && bitmapHeight == 0

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (isBorderModeOn) {
            // keep the current transform and rescale it to the new view size
            centerX = w / 2f
            centerY = h / 2f
            // For example, with aspectRatio 1.33 and the width going from 400 to 300, the scale is
            // 0.75 on both axes, and scaleFactor shrinks by the same amount.
            val scale = if (aspectRatio > 1) {
                w / oldw.toFloat()
            } else {
                h / oldh.toFloat()
            }
            presentationMatrix.postScale(scale, scale)
            imageMatrix = presentationMatrix
            scaleFactor *= scale
        } else {
            fitToView()
        }
    }

    fun setCurrentScale(scale: Int) {
    }
}
