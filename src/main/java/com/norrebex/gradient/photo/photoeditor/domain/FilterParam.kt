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
) : FilterParam<Int>()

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
