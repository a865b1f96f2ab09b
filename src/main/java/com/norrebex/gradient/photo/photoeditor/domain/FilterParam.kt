package com.norrebex.gradient.photo.photoeditor.domain

import android.graphics.PointF

/** A named value a tool's filter reads; default is the value currently set. */
sealed class FilterParam<T> {
    abstract val name: String
    abstract val title: String
    abstract val default: T
}

/** A slider value: default lies in min..max, mid is the neutral position, step the increment. */
data class AdjustableFilterParam(
    override val name: String = "",
    override val title: String = "",
    val min: Int = 0,
    val mid: Int = 0,
    val max: Int = 100,
    override val default: Int = 0,
    val step: Int = 1,
    val keyPoints: List<Int>? = null,
    val labels: Map<Int, String>? = null
) : FilterParam<Int>() {
    /** The Java callers' form of the defaults: bits 6 to 8 of mask leave out step, keyPoints and labels. */
    constructor(name: String, title: String, min: Int, mid: Int, max: Int, default: Int, step: Int, keyPoints: List<Int>?,
                labels: Map<Int, String>?, mask: Int, marker: Void?) :
        this(name, title, min, mid, max, default, if (mask and 64 != 0) 1 else step,
            if (mask and 128 != 0) null else keyPoints, if (mask and 256 != 0) null else labels)
}

data class IntFilterParam(
    override val name: String,
    override val title: String,
    override val default: Int
) : FilterParam<Int>()

data class FloatFilterParam(
    override val name: String,
    override val title: String,
    override val default: Float
) : FilterParam<Float>()

/** A point on the image as fractions of its size. */
data class CenterControlFilterParam(
    override val name: String,
    override val title: String,
    override val default: PointF
) : FilterParam<PointF>()

/** Several params edited together, e.g. hue, saturation and luminance of one colour. */
data class AdjustableFilterGroupParam(
    override val name: String,
    override val title: String,
    override val default: List<FilterParam<*>>
) : FilterParam<List<FilterParam<*>>>()
