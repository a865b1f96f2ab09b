package com.norrebex.gradient.photo.photoeditor.domain

import com.squareup.moshi.JsonClass

/** The history of a project as saved in project.json; currentStep is -1 when there is none. */
@JsonClass(generateAdapter = true)
data class EditorState(
    val sessionId: String,
    val steps: List<EditorStep>,
    val currentStep: Int
) {
    val currentEditorStep: EditorStep?
        get() = steps.getOrNull(currentStep)

    fun undoCount(): Int = maxOf(0, currentStep)

    fun redoCount(): Int = maxOf(0, steps.size - 1 - currentStep)
}
