/*
 * Handles taps on the overlay. A single tap inside its bounds records a point and reports all
 * points together with the bounds, and a double tap is passed to handleDoubleTap.
 */
package app.editor.view

import android.graphics.PointF
import android.view.GestureDetector
import android.view.MotionEvent

class CropGestureListener(private val overlay: DoubleExposureFeature) : GestureDetector.SimpleOnGestureListener() {

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        return if (overlay.bounds.contains(e.x, e.y)) {
            overlay.points.add(PointF(e.x, e.y))
            // Adds a Step only when the points outnumber the steps plus one, e.g. 2 points and 0
            // steps gives one new step.
            if (overlay.steps.size + 1 < overlay.points.size) {
                overlay.steps.add(DoubleExposureFeature.Step())
            }
            overlay.invalidate()

            overlay.callback?.invoke(
                overlay.points.toTypedArray(),
                overlay.bounds.left,
                overlay.bounds.right,
                overlay.bounds.top,
                overlay.bounds.bottom
            )
            true
        } else false
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        return DoubleExposureFeature.handleDoubleTap(overlay, e)
    }
}
