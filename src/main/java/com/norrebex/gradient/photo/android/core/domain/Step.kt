/*
 * Describes one photo edit step as Moshi-serializable data, linking the image path before the step
 * to the one after it.
 */
package com.norrebex.gradient.photo.android.core.domain

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Step(
    val id: String,
    val type: Type, // Filter, bitmap, etc
    val originalImagePath: String,
    val processedImagePath: String,
    val meta: Any?
) {
    /**
     * Moshi writes and reads these constants by their names.
     */
    enum class Type {
        FILTER,
        BITMAP,
        CROP,
        SKIN_SMOOTH
    }
}
