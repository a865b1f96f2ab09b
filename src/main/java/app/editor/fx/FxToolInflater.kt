package app.editor.fx

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import app.editor.R
import g.k.a.e.e.s.f

/**
 * Inflates the fx tool into the parent view and shows it once it is laid out.
 */
internal class FxToolInflater(
    private val owner: FxFeatureViewImpl,
    private val function: () -> Unit
) : Function1<ViewGroup, Unit> {

    override fun invoke(p1: ViewGroup) {
        // A rebuilt editor view gets the panel from the replay of showFeaturePanel and again from
        // that of the bar's hiding, which ends in it: the panel is made once.
        if (this.owner.view?.parent === p1) return
        this.owner.parentView = p1
        // Inflating with a null root applies no parent layout params; they are set on the next
        // line.
        this.owner.view = LayoutInflater.from(this.owner.context).inflate(R.layout.layout_fx_tool, null) as ConstraintLayout
        this.owner.view!!.layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, f.e(0))
        p1.addView(this.owner.view)
        val constraintSet = ConstraintSet()
        val layout = p1 as ConstraintLayout
        constraintSet.clone(layout)

        constraintSet.setVisibility(R.id.fxToolContainer, ConstraintSet.VISIBLE)
        // The container spans from the bottom of guidelineNavigation to the top of
        // currentToolGuideline.
        constraintSet.connect(R.id.fxToolContainer, ConstraintSet.BOTTOM, R.id.currentToolGuideline, ConstraintSet.TOP)
        constraintSet.connect(R.id.fxToolContainer, ConstraintSet.TOP, R.id.guidelineNavigation, ConstraintSet.BOTTOM)

        constraintSet.applyTo(layout)
        // Showing is deferred until layout while the view is not yet laid out or has a layout
        // pending.
        if (!ViewCompat.isLaidOut(this.owner.view!!) || this.owner.view?.isLayoutRequested == true) {
            this.owner.view?.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(view: View, p1: Int, p2: Int, p3: Int, p4: Int, p5: Int, p6: Int, p7: Int, p8: Int) {
                    // Self-removal makes the callback, fade-in and onToolShown run only once.
                    view.removeOnLayoutChangeListener(this)
                    function.invoke()
                    this@FxToolInflater.owner.fadeView(this@FxToolInflater.owner.view!!, true) {}
                    this@FxToolInflater.owner.editorView.onToolShown()
                }
            })
        } else {
            // The view is already laid out, so callback, fade-in and onToolShown run now, in the
            // same order.
            function.invoke()
            this.owner.fadeView(this.owner.view!!, true) {}
            this.owner.editorView.onToolShown()
        }
    }
}
