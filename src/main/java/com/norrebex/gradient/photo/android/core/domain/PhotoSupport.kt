package com.norrebex.gradient.photo.android.core.domain

/** A container that carries a photo. */
interface PhotoSupport : DataContainer {
    val photoUrl: String
    val fromCamera: Boolean
}
