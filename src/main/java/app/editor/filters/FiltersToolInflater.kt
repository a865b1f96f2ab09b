package app.editor.filters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import app.editor.R
import g.k.a.e.e.s.f

/**
 * Inflates the filters tool into the parent view and shows it once it is laid out.
 */
internal class FiltersToolInflater(
    @JvmField val owner: FilterPanel,
    @JvmField val function: () -> Unit
) : Function1<ViewGroup, Unit> {

    override fun invoke(p1: ViewGroup) {
        // A rebuilt editor view gets the panel from the replay of showFeaturePanel and again from
        // that of the bar's hiding, which ends in it: the panel is made once.
        if (owner.view?.parent === p1) return
        owner.parentView = p1
        owner.view = LayoutInflater.from(owner.context)
            .inflate(R.layout.layout_filters_tool, null) as ConstraintLayout
        // The height comes from f.e(0); the constraints applied below position the container
        // between the two guidelines.
        owner.view!!.layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, f.e(0))
        p1.addView(owner.view)
        val constraintSet = ConstraintSet()
        // Throws ClassCastException unless the parent is a ConstraintLayout.
        val layout = p1 as ConstraintLayout
        // Cloning first keeps the existing constraints of the parent's other children when applyTo
        // runs.
        constraintSet.clone(layout)
        ConstraintSet.VISIBLE.let {
            constraintSet.setVisibility(R.id.fxToolContainer, it)
        }
        // The container's bottom is pinned to the top of currentToolGuideline.
        ConstraintSet.BOTTOM.let {
            ConstraintSet.TOP.let { it1 ->
                constraintSet.connect(
                    R.id.fxToolContainer, it,
                    R.id.currentToolGuideline, it1
                )
            }
        }
        // The container's top is pinned to the bottom of guidelineNavigation.
        ConstraintSet.TOP.let {
            ConstraintSet.BOTTOM.let { it1 ->
                constraintSet.connect(
                    R.id.fxToolContainer, it,
                    R.id.guidelineNavigation, it1
                )
            }
        }
        constraintSet.applyTo(layout)
        // Until the view has a finished layout, showing waits for the next layout pass.
        if (!ViewCompat.isLaidOut(owner.view!!) || owner.view?.isLayoutRequested == true) {
            owner.view?.addOnLayoutChangeListener(LayoutChangeListener(this))
        } else {
            // The view is already laid out, so the same sequence runs immediately.
            function()
            owner.fadeView(owner.view!!, true)
            owner.editorView.onToolShown()
        }
    }
}
