package com.norrebex.gradient.photo.editor.model.assets

import com.squareup.moshi.Json
import java.util.Locale

/** A pack of the double exposure tool's pictures, read from exposure_textures.json in the assets. */
data class DoubleExposureTexture(
    override val title: String,
    override val name: String,
    override val images: List<String>,
    override val subscription: Boolean?,
    @Json(name = "columns_count") override val columsCount: Int
) : Asset {

    override fun getImageUrl(imageName: String): String =
        "file:///android_asset/exposures/${name.lowercase(Locale.US)}/$imageName.jpg"

    override fun getPreviewUrl(imageName: String): String =
        "file:///android_asset/previews/exposures/${name.lowercase(Locale.US)}/$imageName.jpg"
}
