package com.norrebex.gradient.photo.photoeditor.frontend

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.editor.view.ScaleChangeListener
import app.editor.view.ZoomScaleListener

/**
 * Missing class, written from its callers (FeatureView, BoundsAnimatorUpdateListener,
 * ZoomScaleListener): a frame whose pinch scales its zoom target, the view a tool zooms; the target
 * keeps its screen offset and goes back to scale 1 below minScale.
 */
class ZoomView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    var lock = false
    @JvmField var zoomTarget: ZoomTarget? = null
    var onChangeScaleListener: ScaleChangeListener? = null
    private val scaleDetector = ScaleGestureDetector(context, ZoomScaleListener(this))

    /** Whether one finger is left to the views inside (a brush) rather than scrolling. */
    private var disableSingleTouchScroll = false

    /** The picture a magnifier would show. */
    private var magnifySourceImage: ImageView? = null

    fun setDisableSingleTouchScroll(disable: Boolean) {
        disableSingleTouchScroll = disable
    }

    fun setMagnifySourceImage(image: ImageView) {
        magnifySourceImage = image
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (zoomTarget == null) return super.onTouchEvent(event)
        return scaleDetector.onTouchEvent(event)
    }

    /** The zoomed view; the last one made is the one a pinch scales. */
    inner class ZoomTarget(@JvmField val targetView: View) {
        @JvmField val minScale = 1f
        @JvmField val offset = IntArray(2).also { targetView.getLocationOnScreen(it) }
        val view: View get() = targetView
        val location: IntArray get() = offset
        val zoomView: ZoomView get() = this@ZoomView
        val scale: Float get() = targetView.scaleX

        init {
            zoomTarget = this
        }

        fun currentScale() = scale

        fun reset() {
            targetView.scaleX = 1f
            targetView.scaleY = 1f
            targetView.translationX = 0f
            targetView.translationY = 0f
            notifyChanged()
            onChangeScaleListener?.onScaleChanged(1f)
        }

        fun resetZoom() = reset()

        fun notifyChanged() = this@ZoomView.invalidate()

        fun updateTransform() = notifyChanged()
    }
}
