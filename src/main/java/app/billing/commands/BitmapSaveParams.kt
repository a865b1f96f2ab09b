/*
 * Says where a bitmap is saved: the gallery, or an internal directory, each with an image format
 * and async flag.
 */
package app.billing.commands

sealed class BitmapSaveParams(val async: Boolean = true, val imageFormat: ImageFormat) {
    /**
     * The gallery case keeps the default async value of true and the automatic format.
     */
    object Gallery : BitmapSaveParams(imageFormat = ImageFormat.AUTO)
    class Internal(
        val directory: String,
        async: Boolean,
        imageFormat: ImageFormat = ImageFormat.AUTO
    ) : BitmapSaveParams(async, imageFormat)
}
