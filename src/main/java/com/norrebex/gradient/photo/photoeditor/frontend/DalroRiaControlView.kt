package com.norrebex.gradient.photo.photoeditor.frontend

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.util.AttributeSet
import android.util.SizeF
import android.view.MotionEvent
import android.view.View

/**
 * Missing from the first commit; written from its caller (BeautyFeatureView): the face chooser laid
 * over a beauty tool's picture. Each face is a point and a size in fractions of the picture, whose
 * place on the view is the image rect; the active face's point is drawn white, the others grey, and
 * a tap inside a face's box makes it active and tells the listener.
 */
class DalroRiaControlView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val imageRect = Rect()
    private val points = mutableListOf<PointF>()
    private val faces = mutableListOf<Pair<PointF, SizeF>>()
    private var activeFaceIndex = 0
    private var listener: ((Int) -> Unit)? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setImageRect(rect: Rect) {
        imageRect.set(rect)
        invalidate()
    }

    fun addFacePoint(point: PointF) {
        points.add(point)
        invalidate()
    }

    fun addFace(center: PointF, size: SizeF) {
        faces.add(center to size)
    }

    fun setActiveFaceIndex(index: Int) {
        activeFaceIndex = index
        invalidate()
    }

    fun setOnFaceSelectedListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    private fun PointF.onView() = PointF(imageRect.left + x * imageRect.width(), imageRect.top + y * imageRect.height())

    override fun onDraw(canvas: Canvas) {
        points.forEachIndexed { index, point ->
            paint.color = if (index == activeFaceIndex) Color.WHITE else Color.GRAY
            val onView = point.onView()
            canvas.drawCircle(onView.x, onView.y, 8 * resources.displayMetrics.density, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            val index = faces.indexOfFirst { (center, size) ->
                val onView = center.onView()
                Math.abs(event.x - onView.x) <= size.width * imageRect.width() / 2 &&
                        Math.abs(event.y - onView.y) <= size.height * imageRect.height() / 2
            }
            if (index >= 0) {
                activeFaceIndex = index
                invalidate()
                listener?.invoke(index)
            }
        }
        return true
    }
}
