package app.editor.brows

import com.norrebex.gradient.photo.editor.view.SimpleSliderView

/*
 * Missing, written from their caller (BrowsToolView): the slider's range and value under the brows
 * panel's names. The slider's own value runs from 0 (the commands' 0..100, 50 neutral); the value
 * shown runs from [from] to [to], 0 at the neutral point (mid).
 */

fun SimpleSliderView.setValueRange(from: Int, to: Int) {
    max = to - from
    mid = -from
}

/** Puts the slider at the value shown [value]; nothing is reported ([notify] is false where it is called). */
fun SimpleSliderView.setValue(value: Int, notify: Boolean) {
    progress = value + mid
}
