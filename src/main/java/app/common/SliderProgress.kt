package app.common

import com.norrebex.gradient.photo.editor.view.SimpleSliderView
import com.norrebex.gradient.photo.photoeditor.domain.AdjustableFilterParam

/** Where a tool's slider starts: it takes the parameter's range, neutral point and step, and the default is its progress. */
object SliderProgress {

    @JvmStatic
    fun fromParam(param: AdjustableFilterParam, slider: SimpleSliderView): Int {
        slider.min = param.min
        slider.max = param.max
        slider.mid = param.mid
        slider.step = param.step
        return param.default
    }
}
