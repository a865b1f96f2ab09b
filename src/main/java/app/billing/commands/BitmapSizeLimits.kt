package app.billing.commands

/**
 * The largest bitmap side the device draws in hardware (its GL texture limit). It is the device's:
 * -1 until a GL context has told it, which none does under Robolectric.
 */
object BitmapSizeLimits {
    var hardwareBitmapsSizeLimit = -1
}
