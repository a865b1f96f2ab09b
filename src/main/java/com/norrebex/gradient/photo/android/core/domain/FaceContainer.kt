package com.norrebex.gradient.photo.android.core.domain

import com.norrebex.gradient.photo.api.landmarks.domain.Face

/** A photo and the face chosen on it (the face chooser's result). */
data class FaceContainer(override val photoUrl: String, override val fromCamera: Boolean, val face: Face) : PhotoSupport
