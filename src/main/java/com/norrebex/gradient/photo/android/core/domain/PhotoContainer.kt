package com.norrebex.gradient.photo.android.core.domain

data class PhotoContainer(override val photoUrl: String, override val fromCamera: Boolean = false) : PhotoSupport
