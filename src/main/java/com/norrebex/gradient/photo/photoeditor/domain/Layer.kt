package com.norrebex.gradient.photo.photoeditor.domain

import android.graphics.Bitmap

/** A layer held in memory by the layer manager while the editor is open. */
data class Layer(
    val id: String,
    val bitmap: Bitmap,
    val layerTransformation: LayerTransformation,
    val layerType: LayerType = LayerType.IMAGE,
    val paramsMap: Map<String, Map<String, String>>
) {
    /** The same layer with another transformation (the name the presenter's parts use). */
    fun copy(transformation: LayerTransformation) = copy(layerTransformation = transformation)
}
