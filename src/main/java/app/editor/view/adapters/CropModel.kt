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
)
