package com.norrebex.gradient.photo.photoeditor.domain

import com.squareup.moshi.JsonClass

/**
 * A layer as the history stores it: paths of its bitmap files under the session directory.
 * Moshi finds EditorLayerJsonAdapter for it by name.
 */
@JsonClass(generateAdapter = true)
data class EditorLayer(
    val id: String,
    val originalPath: String?,
    val previewPath: String?,
    val thumbnailPath: String?,
    val layerType: LayerType
)
