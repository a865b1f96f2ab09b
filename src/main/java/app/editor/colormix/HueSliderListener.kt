package app.editor.colormix

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import app.res.string.ViewIds
import com.norrebex.gradient.photo.editor.view.SimpleSliderView
import com.norrebex.gradient.photo.photoeditor.domain.AdjustableFilterGroupParam

internal class HueSliderListener(
    private val layout: ConstraintLayout,
    private val panel: ColorMixPanel,
    param: AdjustableFilterGroupParam
) : SimpleSliderView.ValueChangeListener {

    /**
     * Runs while the slider moves and once when it stops, and isStopped switches the overlay
     * between the two states.
     */
    override fun onValueChanged(
        seekBar: SimpleSliderView,
        intValue: Int,
        displayValue: Int,
        isStopped: Boolean,
    ) {
        // 153 is 60% of the full 255 alpha range
        layout.findViewById<ConstraintLayout>(ViewIds.colorMixContainer).background.alpha =
            if (isStopped) {
                153
            } else {
                0
            }

        // The info line is shown while the slider moves and hidden once it stops. It still gets the
        // new text below.
        layout.findViewById<TextView>(ViewIds.infoTextView).alpha = if (isStopped) 0f else 1f

        panel.setGroupAlpha(
            layout.findViewById<ConstraintLayout>(ViewIds.colorMixToolContainer),
            layout.findViewById<Group>(ViewIds.groupColorMixColors),
            if (isStopped) 1f else 0f
        )

        // Hue is the group being adjusted, so it stays fully opaque in both states.
        panel.setGroupAlpha(
            layout.findViewById<ConstraintLayout>(ViewIds.colorMixToolContainer),
            layout.findViewById<Group>(ViewIds.groupColorMixHue),
            1f
        )

        panel.setGroupAlpha(
            layout.findViewById<ConstraintLayout>(ViewIds.colorMixToolContainer),
            layout.findViewById<Group>(ViewIds.groupColorMixSaturation),
            if (isStopped) 1f else 0f
        )

        panel.setGroupAlpha(
            layout.findViewById<ConstraintLayout>(ViewIds.colorMixToolContainer),
            layout.findViewById<Group>(ViewIds.groupColorMixLuminance),
            if (isStopped) 1f else 0f
        )

        // The tag must be an AdjustableFilterGroupParam, as ColorMixSetupTask sets it, or this
        // cast throws ClassCastException.
        val groupFilterParam = seekBar.tag as AdjustableFilterGroupParam

        // Only positive values get a sign: 5 shows "+5", 0 shows "0", -3 shows "-3".
        val value = if (displayValue > 0) {
            "+$displayValue"
        } else {
            displayValue.toString()
        }

        layout.findViewById<TextView>(ViewIds.hueValue).text = value
        layout.findViewById<TextView>(ViewIds.infoTextView).text = "${layout.findViewById<TextView>(ViewIds.hueName).text}: $value"

        // The callback receives the raw intValue, not displayValue, keyed by the group's name.
        panel.callback.onHueChanged(groupFilterParam.name, intValue)
    }

}
