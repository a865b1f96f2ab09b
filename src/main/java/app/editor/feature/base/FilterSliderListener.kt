/*
 * Drives the filter group panel while a slider moves. During a drag the panel background and every
 * slider row are hidden except the moved slider's row, and an info text shows instead. When the
 * drag stops, the panel returns and the info text is hidden. Each change writes the parameter
 * title and signed value into the item view and the info text, then forwards the raw value to the
 * owner's param change listener.
 */
package app.editor.feature.base

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.res.string.ViewIds
import com.norrebex.gradient.photo.editor.view.MaxHeightScrollView
import com.norrebex.gradient.photo.editor.view.SimpleSliderView
import com.norrebex.gradient.photo.photoeditor.domain.AdjustableFilterParam

class FilterSliderListener(
    private val layout: ConstraintLayout,
    private val itemView: View,
    private val owner: FilterGroupFeatureView,
    param: AdjustableFilterParam,
    s: String
) : SimpleSliderView.OnValueChangeListener {

    override fun onValueChanged(sliderView: SimpleSliderView, value: Int, displayValue: Int, isStopped: Boolean) {
        // Either the whole slider panel or only the moved slider plus the info text is visible.
        layout.findViewById<MaxHeightScrollView>(ViewIds.filterGroupSlidersScrollView).background.alpha = if (isStopped) 255 else 0
        val filterGroupSliderList = layout.findViewById<LinearLayout>(ViewIds.filterGroupSlidersContainer)
        // All rows are set first so that the moved slider's parent row can be forced back to
        // visible right after; the other order would hide it.
        for (index in 0 until filterGroupSliderList.childCount) {
            val view = filterGroupSliderList.getChildAt(index)
            view.alpha = if (isStopped) 1.0f else 0.0f
        }
        (sliderView.parent as View).alpha = 1.0f
        val infoTextView = layout.findViewById<TextView>(ViewIds.infoTextView)
        infoTextView.alpha = if (isStopped) 0.0f else 1.0f

        // The slider tag must be a Pair whose second element is an AdjustableFilterParam, or the
        // cast fails; the generic types are not checked at runtime.
        val (name, param) = sliderView.tag as Pair<String, AdjustableFilterParam>
        itemView.findViewById<TextView>(ViewIds.multiSliderToolName).apply {
            text = param.title
        }
        // Positive values get a plus sign: 5 becomes "+5", 0 stays "0" and -3 stays "-3".
        val progressText = if (displayValue > 0) "+$displayValue" else displayValue.toString()
        itemView.findViewById<TextView>(ViewIds.multiSliderToolValue).apply {
            text = progressText
        }
        layout.findViewById<TextView>(ViewIds.infoTextView).apply {
            text = "${param.title}: $progressText"
        }

        // The listener receives the raw slider value, not the display value shown in the texts.
        owner.paramChangeListener.onParamChanged(value, name, param)
    }
}
