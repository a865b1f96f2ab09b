package app.billing.commands

/**
 * The largest bitmap side the device draws in hardware (its GL texture limit). It is the device's:
 * -1 until a GL context has told it, which none does under Robolectric.
 */
object BitmapSizeLimits {
    var hardwareBitmapsSizeLimit = -1

    /** The name PreloadManager.prepareGLMaxTextureSize sets it under. */
    var unsetValue: Int
        get() = hardwareBitmapsSizeLimit
        set(value) {
            hardwareBitmapsSizeLimit = value
        }
}
