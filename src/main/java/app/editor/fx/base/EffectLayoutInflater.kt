/*
 * Inflates the effect's layout into the given ConstraintLayout, stores it as the effect's view,
 * and uses a cloned ConstraintSet to place the effect container between the top of the fx
 * container and the navigation guideline. The optional callback runs last.
 */
package app.editor.fx.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.editor.R
import g.k.a.e.e.s.f

/**
 * Inflates the effect layout into the parent view and constrains it between the fx container and the navigation guideline.
 */
internal class EffectLayoutInflater(
    private val effect: ImageFilterEffectView<*>,
    private val callback: (() -> Unit)?
) : Function1<ConstraintLayout, Unit> {

    override fun invoke(p1: ConstraintLayout) {
        // With a null root, the layout_ attributes on the XML root are ignored, so the layout
        // params are set on the next line.
        this.effect.view = LayoutInflater.from(this.effect.context).inflate(this.effect.effectLayout, null) as ConstraintLayout
        this.effect.view.layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, f.e(0))
        p1.addView(this.effect.view)
        val constraintSet = ConstraintSet()
        // Cloning copies the parent's current constraints, so applying the set keeps them and
        // changes only the ones set below.
        constraintSet.clone(p1)
        constraintSet.setVisibility(R.id.fxToolContainer, ConstraintSet.VISIBLE)
        constraintSet.connect(this.effect.effectContainerId, ConstraintSet.BOTTOM, R.id.fxContainer, ConstraintSet.TOP)
        constraintSet.connect(this.effect.effectContainerId, ConstraintSet.TOP, R.id.guidelineNavigation, ConstraintSet.BOTTOM)
        constraintSet.applyTo(p1)
        // Runs only after applyTo, so the callback sees the new constraints.
        this.callback?.invoke()
    }
}
