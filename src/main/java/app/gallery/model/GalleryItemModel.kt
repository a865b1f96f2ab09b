/*
 * Holds one gallery entry's identity, preview image path and mutable selection flag.
 */
package app.gallery.model

data class GalleryItemModel(
    val id: String,
    val previewImagePath: String,
    var isChecked: Boolean = false,
    val drawable: Int = 0
)
