/*
 * Shows the retouch tool panel as a FeatureView that keeps the editor visible. open lets the base
 * class bring the panel up, then reads the tool's first parameter and wires RotateSliderListener
 * to the seek bar. It applies the parameter's range, labels and default, fills the name and value
 * texts, and starts a 500 ms decelerating animator that SliderAnimationListener turns into slider
 * progress. apply and close both drop the animator's update listeners before passing the callback
 * on. showToolTip anchors a tooltip with a bottom arrow to the tool name once layout exists.
 */
package app.feature.retouch

import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import androidx.core.view.ViewCompat
import app.editor.R
import app.editor.feature.base.FeatureView
import app.editor.model.FilterToolModel
import app.editor.model.ToolModel
import app.editor.model.ToolTipsManager
import editor.view.EditorView
import editor.view.ToolTipMenu
import app.editor.view.SimpleSliderView
import com.norrebex.gradient.photo.photoeditor.domain.AdjustableFilterParam

class RetouchFeatureView(
    @JvmField val feature: RetouchFeature,
    context: Context,
    private val toolModel: ToolModel,
    editorView: EditorView
) : FeatureView(context, editorView, toolModel.title, toolModel.icon),
    RetouchView {

    override val shouldHideEditorView: Boolean
        get() = false

    override val layoutId: Int
        get() = R.layout.layout_retouch_tool

    override val toolContainerId: Int
        get() = R.id.retouchToolContainer

    override val horizontalMargin: Int
        get() = 0

    /**
     * Runs from 0 to 100. open starts it and adds SliderAnimationListener, which writes each value
     * into the seek bar, so the slider sweeps toward 100 after the default is set.
     */
    val va = ValueAnimator.ofInt(0, 100)

    override fun showToolTip(toolTip: ToolTipsManager.ToolTip) {
        with(getView()) {
            // Anchor the tooltip only once the view has been laid out
            if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
                g.k.a.e.e.s.f.d(this@RetouchFeatureView.context)
                val toolTipMenu = ToolTipMenu(this@RetouchFeatureView.context)
                val anchor = getView().findViewById<TextView>(R.id.seekBarToolName)
                toolTipMenu.showToolTip(anchor, ToolTipMenu.ArrowPosition.BOTTOM, toolTip)
            } else {
                // Otherwise it waits for the next layout pass. The listener removes itself first,
                // so the tooltip is shown only once.
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        v.removeOnLayoutChangeListener(this)
                        g.k.a.e.e.s.f.d(this@RetouchFeatureView.context)
                        val toolTipMenu = ToolTipMenu(this@RetouchFeatureView.context)
                        val anchor = getView().findViewById<TextView>(R.id.seekBarToolName)
                        toolTipMenu.showToolTip(anchor, ToolTipMenu.ArrowPosition.BOTTOM, toolTip)
                    }
                })
            }
        }
    }


    /**
     * Clearing the listeners first stops a running animation from moving the slider while the tool
     * finishes.
     */
    override fun apply(callback: () -> Unit) {
        va.removeAllUpdateListeners()
        super.apply(callback)
    }

    override fun open(callback: () -> Unit) {
        super.open {

            val layout = getView()

            // Assumes a FilterToolModel whose first param is an AdjustableFilterParam. Any other
            // model fails the cast, and an empty params list throws.
            val param = (toolModel as FilterToolModel).params[0] as AdjustableFilterParam

            val listener =
                RotateSliderListener(
                    layout,
                    (param),
                    this
                )
            layout.findViewById<SimpleSliderView>(R.id.seekBar).apply {
                setOnProgressChangeListener(
                    listener,
                )
            }
            // Signed text for the value label: default 20 gives "+20", 0 gives "0" and -5 gives
            // "-5".
            val progress =
                if (param.default > 0) "+${param.default}" else param.default.toString()

            layout.findViewById<SimpleSliderView>(R.id.seekBar).apply {
                min = param.min
                mid = param.mid
                max = param.max
                step = param.step
                setLabels(param.labels)
                setShowLabels(param.labels.isNotEmpty())
                setProgress(param.default)
                setShiftEnabled(false)
                requestLayout()
            }
            layout.findViewById<TextView>(R.id.seekBarToolName).text = param.name
            // The numeric value is shown only when the slider has no labels
            layout.findViewById<TextView>(R.id.seekBarToolValue).text = if (!param.labels.isNotEmpty()) progress else ""

            va.interpolator = DecelerateInterpolator()
            va.duration = 500
            va.start()

            va.addUpdateListener(
                SliderAnimationListener(
                    layout
                )
            )

            // callback runs only after the slider and animator are set up.
            callback()
        }
    }

    /**
     * Same listener cleanup as apply, so the animator stops driving the slider once the tool
     * closes.
     */
    override fun close(callback: () -> Unit) {
        va.removeAllUpdateListeners()
        super.apply(callback)
    }

}
