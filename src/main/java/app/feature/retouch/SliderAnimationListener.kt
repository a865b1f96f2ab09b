/*
 * Copies each frame of the retouch slider animator into the seek bar found in the given layout.
 */
package app.feature.retouch

import android.animation.ValueAnimator
import androidx.constraintlayout.widget.ConstraintLayout
import app.editor.R
import app.editor.view.SimpleSliderView

class SliderAnimationListener(
    private val layout: ConstraintLayout
) : ValueAnimator.AnimatorUpdateListener {

    /**
     * Value 37 gives setProgress(37, false); only the final 100 passes true.
     */
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        layout.findViewById<SimpleSliderView>(R.id.seekBar)
            .setProgress(
                valueAnimator.animatedValue as Int,
                valueAnimator.animatedValue as Int == 100
            )
    }
}
