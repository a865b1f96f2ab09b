package com.norrebex.gradient.photo.android.core.domain

/** A saved editing session, listed on the gallery screen. */
data class Project(
    val headerInfo: HeaderInfo,
    val type: Type = Type.BEAUTY,
    val darkAppearance: Boolean = false,
    val isDemo: Boolean = false
) : DataContainer {
    enum class Type { BEAUTY, LAYERS }
}
