/*
 * Forwards slider changes for the whitening tool to its feature while refreshing the panel's name
 * and signed value labels.
 */
package app.editor.whitening

import android.view.View
import android.widget.TextView
import com.norrebex.gradient.photo.editor.R
import com.norrebex.gradient.photo.editor.view.SimpleSliderView
import com.norrebex.gradient.photo.photoeditor.domain.AdjustableFilterParam

internal class WhiteningSliderListener(
        private val featureView : WhiteningFeatureView,
        private val param : AdjustableFilterParam
) : SimpleSliderView.OnValueChangeListener {

    override fun onValueChanged(view: SimpleSliderView, value: Int, displayValue: Int, isStopped: Boolean) {
        // Unchecked cast of the Pair stored as the slider's tag by WhiteningFeatureView.open; a
        // slider without that tag throws here.
        val tag = view.tag as Pair<String, AdjustableFilterParam>
        val name = tag.first
        val p = tag.second
        with(featureView.view.findViewById<View>(R.id.whiteningSlider)) {
            findViewById<TextView>(R.id.multiSliderToolName).setText(param.title)

            // Positive values get a plus sign, e.g. 5 shows "+5", while 0 shows "0" and -3 shows
            // "-3".
            val valueText = if (displayValue > 0) "+$displayValue" else displayValue.toString()
            findViewById<TextView>(R.id.multiSliderToolValue).setText(valueText)
        }

        // Receives the raw value, not the display value, together with the name and parameter from
        // the tag.
        featureView.feature.onProgressChanged(value, name, p)
    }

}
