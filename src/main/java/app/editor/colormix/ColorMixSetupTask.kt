/*
 * Prepares the colour-mix panel for one colour group. It takes the hue, saturation and luminance
 * params from the group's default list and gives each matching slider its range, a gradient line
 * and a starting value. It writes each starting value as signed text into the label beside it and
 * sets the container background alpha. Each slider's tag is set to the group so the slider
 * listeners can report changes under the group's name.
 */
package app.editor.colormix

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.res.string.ViewIds
import com.norrebex.gradient.photo.editor.view.SimpleSliderView
import com.norrebex.gradient.photo.photoeditor.domain.AdjustableFilterGroupParam
import com.norrebex.gradient.photo.photoeditor.domain.AdjustableFilterParam

internal class ColorMixSetupTask(
    private val layout: ConstraintLayout,
    private val panel: ColorMixPanel,
    private val groupParam: AdjustableFilterGroupParam
) : Runnable {

    override fun run() {
        // The default list must hold at least three AdjustableFilterParam entries, in the order
        // hue, saturation, luminance. A shorter list throws IndexOutOfBoundsException, and an
        // entry of another type throws ClassCastException.
        val hueFilterParam = groupParam.default[0] as AdjustableFilterParam
        val saturationParam = groupParam.default[1] as AdjustableFilterParam
        val luminanceParam = groupParam.default[2] as AdjustableFilterParam

        // The listeners cast this tag back to AdjustableFilterGroupParam, so it must be the group
        // object itself and not a single channel param.
        layout.findViewById<SimpleSliderView>(ViewIds.hueSeekbar).tag = groupParam
        // Min, mid, max and step are all set before setValue at the end of the block. The same
        // order is repeated for saturation and luminance.
        layout.findViewById<SimpleSliderView>(ViewIds.hueSeekbar).setMin(hueFilterParam.min)
        layout.findViewById<SimpleSliderView>(ViewIds.hueSeekbar).setMid(hueFilterParam.mid)
        layout.findViewById<SimpleSliderView>(ViewIds.hueSeekbar).setMax(hueFilterParam.max)
        layout.findViewById<SimpleSliderView>(ViewIds.hueSeekbar).setStep(hueFilterParam.step)
        // The two stops, 0 and 1, stretch the gradient across the whole line.
        layout.findViewById<SimpleSliderView>(ViewIds.hueSeekbar).setLineGradientPositions(
            floatArrayOf(0f, 1f)
        )
        // Colours are looked up by the group name plus the channel key. The saturation and
        // luminance sliders use "saturation" and "luminance" as their keys.
        layout.findViewById<SimpleSliderView>(ViewIds.hueSeekbar).setLineGradientColors(
            panel.lineGradientColors(groupParam.name, "hue")
        )
        layout.findViewById<SimpleSliderView>(ViewIds.hueSeekbar)
            .setValue(hueFilterParam.default.toInt(), true)

        layout.findViewById<SimpleSliderView>(ViewIds.saturationSeekbar).tag = groupParam
        layout.findViewById<SimpleSliderView>(ViewIds.saturationSeekbar)
            .setMin(saturationParam.min)
        layout.findViewById<SimpleSliderView>(ViewIds.saturationSeekbar)
            .setMid(saturationParam.mid)
        layout.findViewById<SimpleSliderView>(ViewIds.saturationSeekbar)
            .setMax(saturationParam.max)
        layout.findViewById<SimpleSliderView>(ViewIds.saturationSeekbar)
            .setStep(saturationParam.step)
        layout.findViewById<SimpleSliderView>(ViewIds.saturationSeekbar).setLineGradientPositions(
            floatArrayOf(0f, 1f)
        )
        layout.findViewById<SimpleSliderView>(ViewIds.saturationSeekbar).setLineGradientColors(
            panel.lineGradientColors(groupParam.name, "saturation")
        )
        layout.findViewById<SimpleSliderView>(ViewIds.saturationSeekbar)
            .setValue(saturationParam.default.toInt(), true)

        layout.findViewById<SimpleSliderView>(ViewIds.luminanceSeekbar).tag = groupParam
        layout.findViewById<SimpleSliderView>(ViewIds.luminanceSeekbar).setMin(luminanceParam.min)
        layout.findViewById<SimpleSliderView>(ViewIds.luminanceSeekbar).setMid(luminanceParam.mid)
        layout.findViewById<SimpleSliderView>(ViewIds.luminanceSeekbar).setMax(luminanceParam.max)
        layout.findViewById<SimpleSliderView>(ViewIds.luminanceSeekbar)
            .setStep(luminanceParam.step)
        layout.findViewById<SimpleSliderView>(ViewIds.luminanceSeekbar).setLineGradientPositions(
            floatArrayOf(0f, 1f)
        )
        layout.findViewById<SimpleSliderView>(ViewIds.luminanceSeekbar).setLineGradientColors(
            panel.lineGradientColors(groupParam.name, "luminance")
        )
        layout.findViewById<SimpleSliderView>(ViewIds.luminanceSeekbar)
            .setValue(luminanceParam.default.toInt(), true)

        // A positive value gets an explicit plus sign: 25 shows "+25", 0 shows "0" and -10 shows
        // "-10". toInt drops any fraction, so 12.7 shows "+12". The slider listeners format live
        // values the same way.
        layout.findViewById<TextView>(ViewIds.hueValue).text = if (hueFilterParam.default.toInt() > 0) {
            "+${hueFilterParam.default.toInt()}"
        } else {
            hueFilterParam.default.toInt().toString()
        }

        layout.findViewById<TextView>(ViewIds.saturationValue).text =
            if (saturationParam.default.toInt() > 0) {
                "+${saturationParam.default.toInt()}"
            } else {
                saturationParam.default.toInt().toString()
            }

        layout.findViewById<TextView>(ViewIds.luminanceValue).text =
            if (luminanceParam.default.toInt() > 0) {
                "+${luminanceParam.default.toInt()}"
            } else {
                luminanceParam.default.toInt().toString()
            }

        // 153 is 60% of the full 255 alpha range
        layout.findViewById<ConstraintLayout>(ViewIds.colorMixContainer)
            .background
            .alpha = 153
    }

}
