package com.norrebex.gradient.photo.photoeditor.domain

import com.squareup.moshi.JsonClass

/**
 * Placement of a layer on the canvas: x and y are its centre as fractions of the canvas size.
 */
@JsonClass(generateAdapter = true)
data class LayerTransformation(
    var x: Float = 0.5f,
    var y: Float = 0.5f,
    var scale: Float = 1f,
    var rotate: Float = 0f,
    var isVisible: Boolean = true,
    var blendMode: BlendMode = BlendMode.NORMAL,
    var alpha: Float = 1f
) {
    fun update(x: Float, y: Float, scale: Float) {
        this.x = x
        this.y = y
        this.scale = scale
    }
}
