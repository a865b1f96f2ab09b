package com.norrebex.gradient.photo.photoeditor.domain

import android.graphics.PointF
import android.os.Parcel
import android.os.Parcelable

/**
 * A named value a tool's filter reads; default is the value currently set. Parcelable as the tool
 * models that hold it are: the kind, then the data class's fields in order.
 */
sealed class FilterParam<T> : Parcelable {
    abstract val name: String
    abstract val title: String
    abstract val default: T

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(
            when (this) {
                is AdjustableFilterParam -> arrayOf(0, name, title, min, mid, max, default, step, keyPoints, labels)
                is IntFilterParam -> arrayOf(1, name, title, default)
                is FloatFilterParam -> arrayOf(2, name, title, default)
                is CenterControlFilterParam -> arrayOf(3, name, title, default)
                is AdjustableFilterGroupParam -> arrayOf(4, name, title, default)
            }
        )
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = object : Parcelable.Creator<FilterParam<*>> {
            override fun createFromParcel(parcel: Parcel): FilterParam<*> {
                val v = parcel.readValue(FilterParam::class.java.classLoader) as Array<Any?>
                val name = v[1] as String
                val title = v[2] as String
                return when (v[0]) {
                    0 -> AdjustableFilterParam(name, title, v[3] as Int, v[4] as Int, v[5] as Int, v[6] as Int, v[7] as Int,
                        v[8] as List<Int>?, v[9] as Map<Int, String>?)
                    1 -> IntFilterParam(name, title, v[3] as Int)
                    2 -> FloatFilterParam(name, title, v[3] as Float)
                    3 -> CenterControlFilterParam(name, title, v[3] as PointF)
                    else -> AdjustableFilterGroupParam(name, title, v[3] as List<FilterParam<*>>)
                }
            }

            override fun newArray(size: Int): Array<FilterParam<*>?> = arrayOfNulls(size)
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
    val labels: Map<Int, String>? = null
) : FilterParam<Int>() {
    /** The param's value as a percentage of its min..max. */
    fun defaultToFilterProgress() = (default - min) * 100 / (max - min)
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
