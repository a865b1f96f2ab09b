package app.editor.adjust

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.norrebex.gradient.photo.editor.view.SimpleSliderView
import com.norrebex.gradient.photo.photoeditor.domain.AdjustableFilterParam

/*
 * Missing from the first commit; written from their caller (NoseFeatureView): how the nose panel
 * binds its mode buttons' labels and icons, reads the accent colour and puts a param on its slider.
 */

/** Shows the string [label] of the panel [owner]. */
fun TextView.bindLabel(context: Context, label: Int, owner: Any) {
    text = context.getString(label)
}

/** Shows the drawable [icon] of the panel [owner], a copy of its own that a tint changes alone. */
fun ImageView.bindIcon(context: Context, icon: Int, owner: Any) {
    setImageDrawable(ContextCompat.getDrawable(context, icon)?.mutate())
}

/** The theme's colour [attr]. */
fun getColor(context: Context, attr: Int) = g.k.a.e.e.s.f.b(context, attr)

/**
 * Sets the slider's range to the param's (from 0, its neutral point at mid) and gives the slider's
 * position for the param's value.
 */
fun AdjustableFilterParam.toSliderProgress(slider: SimpleSliderView): Int {
    slider.max = max - min
    slider.mid = mid - min
    return default - min
}
