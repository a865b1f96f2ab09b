package app.editor.extensions

import app.common.SliderProgress
import com.norrebex.gradient.photo.editor.view.SimpleSliderView
import com.norrebex.gradient.photo.photoeditor.domain.AdjustableFilterParam

/** The collage panel's name for SliderProgress.fromParam: the slider takes the param's range, and its start. */
fun AdjustableFilterParam.getPercentProgress(slider: SimpleSliderView) = SliderProgress.fromParam(this, slider)
