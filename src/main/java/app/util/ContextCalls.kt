package app.util

import android.content.Context

/* Missing, written from their caller (the brows panel): the theme colour and the not-null check it calls. */

/** The theme's colour [attr]. */
fun Context.getColorCompat(attr: Int): Int = g.k.a.e.e.s.f.b(this, attr)

/** This, which must not be null. */
fun <T : Any> T?.nonNull(): T = this!!
