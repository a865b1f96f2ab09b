/*
 * Animates a ZoomTarget towards a face. On each frame the animator's float value becomes the
 * target view's scale, pivoted at the image-bounds centre. The view is also translated by that
 * value times the offset from the face-rect centre to the image-bounds centre. If the value times
 * the view's current scale falls below the target's minScale, the zoom is reset instead.
 */
package app.editor.feature.base

import android.animation.ValueAnimator
import android.graphics.Rect
import android.graphics.RectF
import com.norrebex.gradient.photo.photoeditor.frontend.ZoomView

// Zooms and moves the target towards the face rect while the animation runs
class BoundsAnimatorUpdateListener(
    private val target: ZoomView.ZoomTarget,
    private val fitToParentRect: Rect,
    private val faceRect: RectF
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val scale = animation.animatedValue as Float

        // An image centre x of 500, a face centre x of 300 and a value of 1.5 give dX = (500 -
        // 300) * 1.5 = 300.
        val dX = (fitToParentRect.centerX() - faceRect.centerX()) * scale
        val dY = (fitToParentRect.centerY() - faceRect.centerY()) * scale

        val pivotX = fitToParentRect.centerX().toFloat()
        val pivotY = fitToParentRect.centerY().toFloat()

        // Throws IllegalStateException unless the view is scaled evenly on both axes.
        check(target.view.scaleX == target.view.scaleY)

        val newScale = scale * target.view.scaleX


        target.run {
            if (newScale < minScale) {
                resetZoom()
            } else {
                val currX = IntArray(2)
                target.view.getLocationOnScreen(currX)

                val startX = currX[0] - location[0]
                val startY = currX[1] - location[1]

                val dScaleX = scale * target.view.scaleX
                val dScaleY = scale * target.view.scaleY
                target.view.pivotX = pivotX
                target.view.pivotY = pivotY
                val pivotX = target.view.pivotX
                val pivotY = target.view.pivotX

                target.view.scaleX = scale
                target.view.scaleY = scale
                target.view.translationX = dX
                target.view.translationY = dY
                // The transform is updated before the scale listener reads currentScale(), so the
                // listener gets this frame's scale.
                target.updateTransform()

                target.zoomView.onChangeScaleListener?.onScaleChanged(currentScale())
            }
        }



    }
}
