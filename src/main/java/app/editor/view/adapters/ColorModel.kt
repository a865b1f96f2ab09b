package app.editor.view.adapters

/**
 * isActive is mutable yet part of equals and hashCode.
 */
data class ColorModel(
    val id: Int,
    val color: Int,
    var isActive: Boolean = false
)
