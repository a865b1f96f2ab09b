package com.common.android.core.ui.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.PorterDuff
import androidx.core.content.ContextCompat
import app.blend.BlendMode2

/*
 * Stand-in for the small UI helpers the sticker layouts call from com.common.android.core.ui.utils
 * (a library of the maker's that is not served): each hands on to the platform call it stands for.
 * Only the called members.
 */

/** [dp] in pixels of the screen's density. */
fun dpToPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

/** The colour of the resource (ContextCompat.getColor). */
fun getColor(context: Context, color: Int): Int = ContextCompat.getColor(context, color)

/** The Porter-Duff mode of the same name; NORMAL has none (plain source-over). */
fun BlendMode2.toPorterDuffMode(): PorterDuff.Mode? = if (this == BlendMode2.NORMAL) null else PorterDuff.Mode.valueOf(name)
