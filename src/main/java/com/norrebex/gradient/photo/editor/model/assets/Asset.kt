package com.norrebex.gradient.photo.editor.model.assets

/** A pack of images (stickers, textures) read from an asset database file. */
interface Asset {
    val title: String
    val name: String
    val images: List<String>
    val subscription: Boolean?
    val columsCount: Int

    fun getImageUrl(imageName: String): String

    fun getPreviewUrl(imageName: String): String
}
