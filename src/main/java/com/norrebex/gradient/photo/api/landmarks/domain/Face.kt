package com.norrebex.gradient.photo.api.landmarks.domain

import android.graphics.Rect
import java.io.Serializable

/** A face found on a photo: its bounding box, in the photo's pixels. */
data class Face(val left: Float, val top: Float, val right: Float, val bottom: Float) : Serializable {
    constructor(box: Rect) : this(box.left.toFloat(), box.top.toFloat(), box.right.toFloat(), box.bottom.toFloat())
}

fun Face.width() = right - left

fun Face.height() = bottom - top
