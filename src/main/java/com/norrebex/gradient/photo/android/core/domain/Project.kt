package com.norrebex.gradient.photo.android.core.domain

/**
 * A saved editing session, listed on the gallery screen. A version "1" project also carries its
 * old history (steps, currentStepIndex), which ProjectMigrator turns into project.json.
 */
data class Project(
    val headerInfo: HeaderInfo,
    val type: Type = Type.BEAUTY,
    val darkAppearance: Boolean = false,
    val isDemo: Boolean = false,
    val steps: List<Step> = emptyList(),
    val currentStepIndex: Int = -1
) : DataContainer {
    enum class Type { BEAUTY, LAYERS }
}
