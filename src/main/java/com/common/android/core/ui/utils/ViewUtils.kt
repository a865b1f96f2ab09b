package com.common.android.core.ui.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.PorterDuff
import androidx.core.content.ContextCompat
import app.blend.BlendMode2

/* The view helpers of the app's former common module that the change-background layout calls (only those). */

/** [dp] in pixels of this screen. */
fun dpToPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

fun getColor(context: Context, id: Int): Int = ContextCompat.getColor(context, id)

/** The PorterDuff mode of the same name; NORMAL has none (plain drawing). */
fun BlendMode2.toPorterDuffMode(): PorterDuff.Mode? = if (this == BlendMode2.NORMAL) null else PorterDuff.Mode.valueOf(name)
