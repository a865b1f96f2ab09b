package com.norrebex.gradient.photo.photoeditor.domain

import android.graphics.PointF
import android.os.Parcel
import android.os.Parcelable

/** A named value a tool's filter reads; default is the value currently set. */
sealed class FilterParam<T> : Parcelable {
    abstract val name: String
    abstract val title: String
    abstract val default: T

    override fun describeContents() = 0

    /** The class and its constructor's values in order, from which CREATOR builds the param again. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(javaClass.name)
        parcel.writeList(when (this) {
            is AdjustableFilterParam -> listOf(name, title, min, mid, max, default, step, keyPoints, labels)
            else -> listOf(name, title, default)
        })
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FilterParam<*>> {
            override fun createFromParcel(parcel: Parcel): FilterParam<*> {
                val type = Class.forName(parcel.readString()!!)
                val values = ArrayList<Any?>().also { parcel.readList(it, FilterParam::class.java.classLoader) }
                return type.constructors.first { it.parameterCount == values.size }.newInstance(*values.toTypedArray()) as FilterParam<*>
            }

            override fun newArray(size: Int) = arrayOfNulls<FilterParam<*>>(size)
        }
    }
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
    val labels: Map<Int, String> = emptyMap()
) : FilterParam<Int>() {
    /** The retouch slider's names: its start (the value), neutral point (offset) and stops (steps). */
    constructor(progress: Int, min: Int, max: Int, offset: Int, value: Int, steps: List<Int>, labels: Map<Int, String>) :
        this(min = min, mid = offset, max = max, default = value, keyPoints = steps, labels = labels)

    /** The collage size slider's names: its range, start (value) and default. */
    constructor(title: String, value: Int, minValue: Int, maxValue: Int, defaultValue: Int) :
        this(title = title, min = minValue, max = maxValue, default = value)

    /** The lips tool's names: its range, its value and its neutral point. */
    constructor(min: Int, value: Int, max: Int, defaultValue: Int) : this(min = min, mid = defaultValue, max = max, default = value)

    /** The param's value as a percentage of its min..max. */
    fun defaultToFilterProgress() = (default - min) * 100 / (max - min)

    /** The Java callers' form of the defaults: bits 6 to 8 of mask leave out step, keyPoints and labels. */
    constructor(name: String, title: String, min: Int, mid: Int, max: Int, default: Int, step: Int, keyPoints: List<Int>?,
                labels: Map<Int, String>?, mask: Int, marker: Void?) :
        this(name, title, min, mid, max, default, if (mask and 64 != 0) 1 else step,
            if (mask and 128 != 0) null else keyPoints, if (mask and 256 != 0) emptyMap() else labels.orEmpty())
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
