package com.norrebex.gradient.photo.editor.feature.reshape

import android.content.Context
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View

/**
 * The liquify tool's touch surface over its picture (missing, written from its callers). One finger
 * reports each point of its drag, then the end of the stroke; two fingers zoom the picture, whose
 * matrix is reported. The picture's pixel (x, y) lies at (x * scaleFactor + translateX,
 * y * scaleFactor + translateY) of this view.
 */
class ReshapeControlView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    var scaleFactor = 1f
        private set
    var translateX = 0f
        private set
    var translateY = 0f
        private set

    private var onPositionChange: ((PointF) -> Unit)? = null
    private var onTouchEnd: (() -> Unit)? = null
    private var onScale: ((Matrix) -> Unit)? = null

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val factor = detector.scaleFactor
            translateX = detector.focusX - (detector.focusX - translateX) * factor
            translateY = detector.focusY - (detector.focusY - translateY) * factor
            scaleFactor *= factor
            onScale?.invoke(imageMatrix())
            return true
        }
    })

    fun setOnPositionChangeListener(listener: ((PointF) -> Unit)?) {
        onPositionChange = listener
    }

    fun setOnTouchEndListener(listener: (() -> Unit)?) {
        onTouchEnd = listener
    }

    fun setOnScaleListener(listener: ((Matrix) -> Unit)?) {
        onScale = listener
    }

    /** Fits a width x height picture into bounds (this view's pixels) and gives the matrix that draws it there. */
    fun createImageMatrix(bounds: Rect, width: Int, height: Int): Matrix {
        scaleFactor = bounds.width().toFloat() / width
        translateX = bounds.left.toFloat()
        translateY = bounds.top.toFloat()
        return imageMatrix()
    }

    private fun imageMatrix() = Matrix().apply {
        postScale(scaleFactor, scaleFactor)
        postTranslate(translateX, translateY)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE ->
                if (event.pointerCount == 1 && !scaleDetector.isInProgress) onPositionChange?.invoke(PointF(event.x, event.y))
            MotionEvent.ACTION_POINTER_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> onTouchEnd?.invoke()
        }
        return true
    }
}
