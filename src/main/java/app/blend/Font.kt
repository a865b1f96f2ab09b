/*
 * Holds a text color and an optional typeface for rendered text.
 */
package app.blend

import android.graphics.Typeface

data class Font(
    var color: Int,
    var typeface: Typeface? = null)
