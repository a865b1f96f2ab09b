package com.norrebex.gradient.photo.android.core.domain

/** A photo by its path, and whether the camera took it. */
data class PhotoContainer(override val photoUrl: String, override val fromCamera: Boolean) : PhotoSupport
