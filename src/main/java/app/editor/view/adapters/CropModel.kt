package app.editor.view.adapters

import app.editor.view.CropRatio

/**
 * All fields are immutable; marking a ratio active requires copy().
 */
data class CropModel(
    val icon: Int,
    val title: CharSequence,
    val type: CropRatio,
    val isActive: Boolean = false
)
