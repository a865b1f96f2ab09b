/*
 * Builds the blend tool's panel inside the editor's feature panel and removes it again. show asks
 * EditorView to open the panel, inflates the layout into the parent it is given, sets up the
 * slider from the tool's first parameter and then runs the caller's action. contentView is
 * assigned only in that callback, so rootLayout, hide and updateBlendModes need show to have run
 * first.
 */
package app.blending

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.editor.R
import app.editor.model.FilterToolModel
import app.editor.model.ToolModel
import app.editor.view.adapters.EffectAdapter
import app.editor.view.adapters.EffectModel
import com.norrebex.gradient.photo.editor.view.SimpleSliderView
import com.norrebex.gradient.photo.photoeditor.domain.AdjustableFilterParam
import editor.view.EditorView

/** The blend mode panel in the editor's tool panel: the modes' list and the opacity slider. */
class BlendingView(
    @JvmField val feature: BlendingFeature,
    private val context: Context,
    private val toolModel: ToolModel,
    private val editorView: EditorView
) : IBlendingView, EffectAdapter.OnEffectSelectedListener {

    lateinit var contentView: ConstraintLayout
        private set

    fun rootLayout() = contentView

    override fun show(action: () -> Unit) {
        editorView.showFeaturePanel(true, toolModel.icon, toolModel.title) { parent ->
            contentView = LayoutInflater.from(context).inflate(R.layout.layout_blending_tool, parent, false) as ConstraintLayout
            parent.addView(contentView)
            // Requires a FilterToolModel whose first parameter is adjustable; any other model
            // fails the cast.
            val param = (toolModel as FilterToolModel).params[0] as AdjustableFilterParam
            val slider = contentView.findViewById<View>(R.id.blendModesSlider)
            slider.findViewById<TextView>(R.id.multiSliderToolName).text = param.title
            slider.findViewById<TextView>(R.id.multiSliderToolValue).text = param.default.toString()
            slider.findViewById<SimpleSliderView>(R.id.multiSlider).apply {
                progress = param.default
                // Slider moves go to SliderListener with this view and the parameter.
                setOnProgressChangeListener(SliderListener(this@BlendingView, param))
            }
            action()
        }
    }

    /**
     * With no parent the removal is skipped before the panel is closed.
     */
    override fun hide(action: () -> Unit) {
        (contentView.parent as? ViewGroup)?.removeView(contentView)
        editorView.showFeaturePanel(false, null, null, null)
        action()
    }

    fun applyAndHide(action: () -> Unit) = hide(action)

    fun updateBlendModes(modes: List<EffectModel>) {
        (contentView.findViewById<RecyclerView>(R.id.blendModesRecycler).adapter as EffectAdapter).updateItems(modes)
    }

    /**
     * Picks from the modes' list go straight to the feature.
     */
    override fun onEffectSelected(effect: EffectModel) = feature.onBlendModeSelected(effect)
}
