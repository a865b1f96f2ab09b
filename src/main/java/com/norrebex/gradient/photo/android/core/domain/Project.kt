package com.norrebex.gradient.photo.android.core.domain

/** An editor project; only its type is written yet (the editor domain brings the rest). */
class Project {
    /** The editor a project opens in; stored and passed as its ordinal. */
    enum class Type { BEAUTY, LAYERS }
}
