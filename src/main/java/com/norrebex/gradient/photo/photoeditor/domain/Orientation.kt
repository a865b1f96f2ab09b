package com.norrebex.gradient.photo.photoeditor.domain

/** value is the clockwise rotation in degrees. */
enum class Orientation(val value: Int) {
    DEGREE_0(0),
    DEGREE_90(90),
    DEGREE_180(180),
    DEGREE_270(270)
}
