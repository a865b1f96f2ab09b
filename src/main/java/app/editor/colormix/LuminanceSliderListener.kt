/*
 * Reacts to the luminance slider. While it is being dragged, the container background, the info
 * line and the other control groups switch to a focused state; when it stops, the normal state
 * returns. Each call writes the signed value to the luminance label and the info line. It then
 * reports intValue to panel.callback under the group name, read from the slider's tag.
 */
package app.editor.colormix

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import app.res.string.ViewIds
import com.norrebex.gradient.photo.editor.view.SimpleSliderView
import com.norrebex.gradient.photo.photoeditor.domain.AdjustableFilterGroupParam

internal class LuminanceSliderListener(
    private val layout: ConstraintLayout,
    private val panel: ColorMixPanel,
    param: AdjustableFilterGroupParam
) : SimpleSliderView.ValueChangeListener {

    /**
     * Handles both the slider's moves and its stop, and isStopped picks which overlay state is
     * shown.
     */
    override fun onValueChanged(
        seekBar: SimpleSliderView,
        intValue: Int,
        displayValue: Int,
        isStopped: Boolean
    ) {
        // 153 is 60% of the full 255 alpha range
        layout.findViewById<ConstraintLayout>(ViewIds.colorMixContainer).background.alpha =
            if (isStopped) {
                153
            } else {
                0
            }

        // The info line is visible while the slider moves and hidden once it stops. Its text is
        // updated either way.
        layout.findViewById<TextView>(ViewIds.infoTextView).alpha = if (isStopped) 0f else 1f

        // While dragging, the colours, hue and saturation groups drop to alpha 0, leaving only the
        // luminance row visible. They return to 1 on stop.
        panel.setGroupAlpha(
            layout.findViewById<ConstraintLayout>(ViewIds.colorMixToolContainer),
            layout.findViewById<Group>(ViewIds.groupColorMixColors),
            if (isStopped) 1f else 0f
        )

        panel.setGroupAlpha(
            layout.findViewById<ConstraintLayout>(ViewIds.colorMixToolContainer),
            layout.findViewById<Group>(ViewIds.groupColorMixHue),
            if (isStopped) 1f else 0f
        )

        panel.setGroupAlpha(
            layout.findViewById<ConstraintLayout>(ViewIds.colorMixToolContainer),
            layout.findViewById<Group>(ViewIds.groupColorMixSaturation),
            if (isStopped) 1f else 0f
        )

        // Luminance stays at 1 in both states because it holds the slider being moved.
        panel.setGroupAlpha(
            layout.findViewById<ConstraintLayout>(ViewIds.colorMixToolContainer),
            layout.findViewById<Group>(ViewIds.groupColorMixLuminance),
            1f
        )

        // This relies on ColorMixSetupTask having set the tag to the group param. A null or
        // different tag throws ClassCastException here.
        val groupFilterParam = seekBar.tag as AdjustableFilterGroupParam

        // displayValue drives the text only and intValue goes to the callback. For example, 15
        // shows "+15" and -8 shows "-8".
        val value = if (displayValue > 0) {
            "+$displayValue"
        } else {
            displayValue.toString()
        }

        layout.findViewById<TextView>(ViewIds.luminanceValue).text = value
        // The info line shows the luminance name label's current text, a colon, then the signed
        // value.
        layout.findViewById<TextView>(ViewIds.infoTextView).text = "${layout.findViewById<TextView>(ViewIds.luminanceName).text}: $value"

        panel.callback.onLuminanceChanged(groupFilterParam.name, intValue)
    }

}
