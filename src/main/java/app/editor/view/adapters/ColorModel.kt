package app.editor.view.adapters

/**
 * isActive is mutable yet part of equals and hashCode.
 */
data class ColorModel(
    val id: Int,
    val color: Int,
    var isActive: Boolean = false
) {
    /** The Java callers' form of the default (isActive given, mask and marker ignored). */
    constructor(id: Int, color: Int, isActive: Boolean, mask: Int, marker: Void?) : this(id, color, isActive)
}
