package com.norrebex.gradient.photo.android.core.domain

import java.io.Serializable

/** A project's header: its id (also its folder under files/editor), format version and preview. */
data class HeaderInfo(
    val id: String,
    val version: String,
    val tags: List<String> = emptyList(),
    val avatarPath: String = ""
) : Serializable
