package app.editor.brows

import com.norrebex.gradient.photo.editor.view.SimpleSliderView
import com.norrebex.gradient.photo.photoeditor.domain.AdjustableFilterParam

/*
 * Missing, written from their callers (BrowsToolView, BrowsFeature): the slider's range and its param under the brows
 * panel's names. The slider's own value runs from 0 (the commands' 0..100, 50 neutral); the value
 * shown runs from [from] to [to], 0 at the neutral point (mid).
 */

fun SimpleSliderView.setValueRange(from: Int, to: Int) {
    max = to - from
    mid = -from
}

/** A slider param under the brows tool's names: the range's ends, its neutral value and the value set. */
fun AdjustableFilterParam(leftBoundaryValue: Int, defaultValue: Int, rightBoundaryValue: Int, currentValue: Int) =
    AdjustableFilterParam(min = leftBoundaryValue, mid = defaultValue, max = rightBoundaryValue, default = currentValue)

/** The param's range ends under the brows panel's names. */
val AdjustableFilterParam.from: Int get() = min
val AdjustableFilterParam.to: Int get() = max
