package app.editor.fx.base

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import app.editor.R
import app.editor.fx.FxFeatureViewImpl
import com.norrebex.gradient.photo.editor.view.MaxHeightScrollView
import com.norrebex.gradient.photo.editor.view.SimpleSliderView
import com.norrebex.gradient.photo.photoeditor.domain.AdjustableFilterParam
import g.k.a.e.e.s.f

/**
 * Updates the multi-slider UI while a slider moves and forwards the value to the effect.
 */
class SliderChangeListener(
    private val layout: ConstraintLayout,
    private val sliderItemLayout: View,
    private val owner: FilterGroupEffectView,
    param: AdjustableFilterParam,
    title: String
) : SimpleSliderView.OnValueChangeListener {

    override fun onValueChanged(sliderView: SimpleSliderView, value: Int, displayValue: Int, isStopped: Boolean) {
        val multiSliderScrollView = this.layout.findViewById<MaxHeightScrollView>(R.id.seekBarsScrollView)
        val background = multiSliderScrollView.background
        // The background is opaque once the slider stops and fully transparent while it moves.
        background.alpha = if (isStopped) 255 else 0

        val multiSlidersContainer = this.layout.findViewById<LinearLayout>(R.id.seekBarsContainer)
        // Every slider row is hidden while the slider moves and shown once it stops.
        for (index in 0 until multiSlidersContainer.childCount) {
            val child = multiSlidersContainer.getChildAt(index)
            child.alpha = if (isStopped) 1.0f else 0.0f
        }

        val parent = sliderView.parent as View
        // This runs after the loop, so the moved slider stays visible even when the others are
        // hidden.
        parent.alpha = 1.0f
        val (title, param) = sliderView.tag as Pair<String, AdjustableFilterParam>
        this.sliderItemLayout.findViewById<TextView>(R.id.multiSliderToolName).text = param.title
        // Positive values get a plus sign: 25 gives "+25", -10 gives "-10", 0 gives "0".
        val valueText = if (displayValue > 0) "+$displayValue" else displayValue.toString()

        this.sliderItemLayout.findViewById<TextView>(R.id.multiSliderToolValue).text = valueText
        val brushEraserGroup = this.layout.findViewById<Group>(R.id.brushEraserGroup)
        // The brush/eraser group gets true only once the slider stops and the owner has a brush.
        f.a(brushEraserGroup, isStopped && this.owner.hasBrush())
        (this.owner.fxView as FxFeatureViewImpl).showInfo(!isStopped, param.title + ": " + valueText)
        this.owner.effect.onMultiProgressSelected(value, title, param)
    }

}
