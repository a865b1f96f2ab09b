package app.util

import android.graphics.PointF

/** The value at [progress] percent of the way from the range's start to its end. */
fun valueInRange(range: ClosedFloatingPointRange<Float>, progress: Int): Float =
    range.start + (range.endInclusive - range.start) * progress / 100f

fun valueInRange(range: IntRange, progress: Int): Int =
    range.first + (range.last - range.first) * progress / 100

/** The point as fractions of the box left..right, bottom..top. */
fun normalize(point: PointF, left: Float, right: Float, bottom: Float, top: Float) =
    PointF((point.x - left) / (right - left), (point.y - bottom) / (top - bottom))

fun isNormalized(points: Array<PointF>) = points.all { it.x in 0f..1f && it.y in 0f..1f }
