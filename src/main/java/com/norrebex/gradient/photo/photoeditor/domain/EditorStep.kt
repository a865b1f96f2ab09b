package com.norrebex.gradient.photo.photoeditor.domain

import com.squareup.moshi.JsonClass

/**
 * A full snapshot of the canvas after one action. Transformations and meta are keyed by layer id.
 */
@JsonClass(generateAdapter = true)
data class EditorStep(
    val stepId: String,
    val layers: List<EditorLayer>,
    val aspectRatio: Float,
    val transformations: Map<String, LayerTransformation>,
    val canvasWidth: Int,
    val canvasHeight: Int,
    val stepType: StepType,
    val meta: Map<String, Map<String, Map<String, String>>>
)
