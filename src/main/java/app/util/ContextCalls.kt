package app.util

import android.content.Context
import app.editor.adjust.toSliderProgress
import com.norrebex.gradient.photo.editor.view.SimpleSliderView
import com.norrebex.gradient.photo.photoeditor.domain.AdjustableFilterParam

/* Missing, written from their callers (the brows and face panels): the theme colour, the slider's
 * starting place and the not-null check they call. */

/** The theme's colour [attr]. */
fun Context.getColorCompat(attr: Int): Int = g.k.a.e.e.s.f.b(this, attr)

/** The theme's colour [attr] of [context]. */
fun getColorFromAttr(context: Context, attr: Int): Int = context.getColorCompat(attr)

/** Sets [slider]'s range to [param]'s and gives the slider's position for its value. */
fun getValue(param: AdjustableFilterParam, slider: SimpleSliderView): Int = param.toSliderProgress(slider)

/** This, which must not be null. */
fun <T : Any> T?.nonNull(): T = this!!
