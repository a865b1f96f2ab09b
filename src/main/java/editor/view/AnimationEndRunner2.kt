/*
 * Runs the given action from onAnimationEnd, which Android also calls after a cancel; the start,
 * repeat and cancel callbacks are empty.
 */
package editor.view

import android.animation.Animator

class AnimationEndRunner2(private val action: () -> Unit): Animator.AnimatorListener {
    override fun onAnimationEnd(animator: Animator) {
        action?.invoke()
    }
    override fun onAnimationRepeat(animator: Animator) {
    }
    override fun onAnimationCancel(animator: Animator) {
    }
    override fun onAnimationStart(animator: Animator) {
    }
}
