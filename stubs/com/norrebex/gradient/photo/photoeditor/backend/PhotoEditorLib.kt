/*
 * Stand-in for the app's native image library (not to be had): the members RenderScriptProcessor calls, each doing its
 * work on the bitmap in Java: the crop, the crop of the turned, zoomed and mirrored photo, and the blemish fix; and
 * blurMask, which the FX blur calls on the class, prepareMaskForRecolor, which the colour tools call on it, and
 * prepareMaskForBrows (the brow contrast tool).
 */
package com.norrebex.gradient.photo.photoeditor.backend

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

class PhotoEditorLib private constructor() {

    /** The part of [bitmap] at x, y of the given size. */
    fun cropBitmap(bitmap: Bitmap, x: Int, y: Int, width: Int, height: Int, config: Bitmap.Config): Bitmap =
        Bitmap.createBitmap(bitmap, x, y, width, height).copy(config, true)

    /**
     * The photo turned by [orientation] (quarter turns, degrees) and [angle] degrees about its centre, zoomed by
     * [scale] and mirrored left to right when [flip], in its upright frame: a quarter turn swaps width and height.
     */
    fun cropRotatedBitmap(bitmap: Bitmap, angle: Float, scale: Float, orientation: Int, flip: Boolean, config: Bitmap.Config): Bitmap {
        val quarter = orientation % 180 != 0
        val width = if (quarter) bitmap.height else bitmap.width
        val height = if (quarter) bitmap.width else bitmap.height
        val result = Bitmap.createBitmap(width, height, config)
        val canvas = Canvas(result)
        canvas.translate(width / 2f, height / 2f)
        canvas.scale(if (flip) -scale else scale, scale)
        canvas.rotate(orientation + angle)
        canvas.drawBitmap(bitmap, -bitmap.width / 2f, -bitmap.height / 2f, Paint(Paint.FILTER_BITMAP_FLAG))
        return result
    }

    /** A copy of [bitmap] with the round spot of [radius] at x, y filled with the mean colour of the ring around it. */
    fun blemishFix(bitmap: Bitmap, x: Int, y: Int, radius: Int, config: Bitmap.Config): Bitmap {
        val result = bitmap.copy(config, true)
        var red = 0L
        var green = 0L
        var blue = 0L
        var count = 0
        for (py in maxOf(0, y - 2 * radius) until minOf(bitmap.height, y + 2 * radius)) {
            for (px in maxOf(0, x - 2 * radius) until minOf(bitmap.width, x + 2 * radius)) {
                val distance = (px - x) * (px - x) + (py - y) * (py - y)
                if (distance > radius * radius && distance <= 4 * radius * radius) {
                    val color = bitmap.getPixel(px, py)
                    red += Color.red(color)
                    green += Color.green(color)
                    blue += Color.blue(color)
                    count++
                }
            }
        }
        if (count > 0) {
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb((red / count).toInt(), (green / count).toInt(), (blue / count).toInt()) }
            Canvas(result).drawCircle(x.toFloat(), y.toFloat(), radius.toFloat(), paint)
        }
        return result
    }

    companion object {
        @JvmField
        val instance = PhotoEditorLib()

        /** The mask softened by a box blur of [radius] pixels each way, as a new bitmap of [config]. */
        fun blurMask(mask: Bitmap, radius: Int, config: Bitmap.Config): Bitmap {
            val width = mask.width
            val height = mask.height
            val pixels = IntArray(width * height)
            mask.getPixels(pixels, 0, width, 0, 0, width, height)
            // An ALPHA_8 mask holds its value in the alpha; another, in its red channel.
            var values = IntArray(pixels.size) {
                if (mask.config == Bitmap.Config.ALPHA_8) pixels[it] ushr 24 else (pixels[it] shr 16 and 0xFF) * (pixels[it] ushr 24) / 255
            }
            if (radius > 0) {
                values = boxBlur(values, width, height, radius, true)
                values = boxBlur(values, width, height, radius, false)
            }
            for (i in pixels.indices) {
                val v = values[i]
                pixels[i] = (v shl 24) or (v shl 16) or (v shl 8) or v
            }
            val result = Bitmap.createBitmap(width, height, config)
            result.setPixels(pixels, 0, width, 0, 0, width, height)
            return result
        }

        /** The mask made ready for recolouring [reference]: at the reference's size, as a bitmap of [config]. */
        fun prepareMaskForRecolor(reference: Bitmap, mask: Bitmap, config: Bitmap.Config): Bitmap =
            blurMask(Bitmap.createScaledBitmap(mask, reference.width, reference.height, true), 0, config)

        /** The brow mask made ready for the brow contrast on [reference]: at the reference's size, as a bitmap of [config]. */
        fun prepareMaskForBrows(reference: Bitmap, mask: Bitmap, config: Bitmap.Config): Bitmap =
            prepareMaskForRecolor(reference, mask, config)

        private fun boxBlur(values: IntArray, width: Int, height: Int, radius: Int, horizontal: Boolean): IntArray {
            val out = IntArray(values.size)
            val lines = if (horizontal) height else width
            val length = if (horizontal) width else height
            for (line in 0 until lines) {
                val index = { i: Int -> if (horizontal) line * width + i else i * width + line }
                var sum = 0
                for (i in -radius..radius) sum += values[index(i.coerceIn(0, length - 1))]
                for (i in 0 until length) {
                    out[index(i)] = sum / (2 * radius + 1)
                    sum += values[index((i + radius + 1).coerceAtMost(length - 1))] - values[index((i - radius).coerceAtLeast(0))]
                }
            }
            return out
        }
    }
}
