package app.editor.view.adapters

import app.editor.view.CropRatio

/**
 * All fields are immutable; marking a ratio active requires copy().
 */
data class CropModel(
    val icRes: Int,
    val name: CharSequence,
    val type: CropRatio,
    val current: Boolean = false
) {
    /** The canvas crop's argument names for the same item. */
    constructor(res: Int, title: String, type: CropRatio, isSelected: Boolean) : this(res, title as CharSequence, type, isSelected)
}
