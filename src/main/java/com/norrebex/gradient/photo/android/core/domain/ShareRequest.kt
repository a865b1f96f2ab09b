package com.norrebex.gradient.photo.android.core.domain

import java.io.Serializable

/** One image to share: its key in the bitmap cache, the file name it is saved under, its place in the set. */
data class ShareRequest(val imageKey: String, val filename: String, val order: Int) : Serializable
