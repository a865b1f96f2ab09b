/*
 * Stand-in for the maker's native skin-smoothing library (not to be had): it stores a bitmap's
 * pixels in a buffer and smooths the stored frame for real, an edge-keeping blur whose strength is
 * the level asked (0 to 200): flat areas such as skin are smoothed, edges stay.
 */
package com.norrebex.gradient.photo.skinsmooth

import android.graphics.Bitmap
import java.nio.ByteBuffer
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class SkinSmoothLib {
    /** The frame startSkinSmooth works on, and its pixels before any smoothing. */
    private var frame: ByteBuffer? = null
    private var original: IntArray? = null

    fun initBeauty(buffer: ByteBuffer) {
        frame = buffer
        original = pixels(buffer)
        current = this
    }

    fun getBitmapFromStoredBitmapData(buffer: ByteBuffer): Bitmap {
        val width = buffer.getInt(0)
        val height = buffer.getInt(4)
        return Bitmap.createBitmap(pixels(buffer), width, height, Bitmap.Config.ARGB_8888)
    }

    fun freeBitmapData(buffer: ByteBuffer) {
        if (frame === buffer) {
            frame = null
            original = null
        }
    }

    private fun smooth(level: Float) {
        val buffer = frame ?: return
        val source = original ?: return
        val width = buffer.getInt(0)
        val height = buffer.getInt(4)
        val radius = max(1, min(width, height) / 60)
        val blurred = IntArray(source.size)
        for (shift in intArrayOf(0, 8, 16)) {
            val channel = IntArray(source.size) { (source[it] shr shift) and 255 }
            val smooth = boxBlur(boxBlur(channel, width, height, radius), width, height, radius)
            for (i in blurred.indices) blurred[i] = blurred[i] or (smooth[i] shl shift)
        }
        val strength = level / 200f
        for (i in source.indices) {
            val p = source[i]
            val b = blurred[i]
            val difference = (0..2).sumOf { abs(((p shr (it * 8)) and 255) - ((b shr (it * 8)) and 255)) } / 3f
            val weight = strength * max(0f, 1f - difference / 40f)
            var out = p and (0xff shl 24)
            for (shift in intArrayOf(0, 8, 16)) {
                val from = (p shr shift) and 255
                val to = (b shr shift) and 255
                out = out or ((from + (to - from) * weight).toInt().coerceIn(0, 255) shl shift)
            }
            buffer.putInt(HEADER + i * 4, out)
        }
    }

    companion object {
        private const val HEADER = 8

        @JvmField
        val instance = SkinSmoothLib()

        private var current: SkinSmoothLib? = null

        /** Width, height, then the ARGB pixels. */
        fun storeBitmapData(bitmap: Bitmap): ByteBuffer {
            val pixels = IntArray(bitmap.width * bitmap.height)
            bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
            val buffer = ByteBuffer.allocateDirect(HEADER + pixels.size * 4)
            buffer.putInt(0, bitmap.width).putInt(4, bitmap.height)
            pixels.forEachIndexed { i, p -> buffer.putInt(HEADER + i * 4, p) }
            return buffer
        }

        /** Smooths the frame of the last initBeauty, from its original pixels, at level 0 to 200. */
        fun startSkinSmooth(level: Float) {
            current?.smooth(level)
        }

        fun unInitBeauty() {
            current?.let { it.frame = null; it.original = null }
            current = null
        }

        private fun pixels(buffer: ByteBuffer) = IntArray((buffer.capacity() - HEADER) / 4) { buffer.getInt(HEADER + it * 4) }

        private fun boxBlur(a: IntArray, w: Int, h: Int, r: Int): IntArray {
            val t = IntArray(a.size)
            val o = IntArray(a.size)
            for (y in 0 until h) for (x in 0 until w) {
                var s = 0; var n = 0
                for (k in max(0, x - r)..min(w - 1, x + r)) { s += a[y * w + k]; n++ }
                t[y * w + x] = s / n
            }
            for (y in 0 until h) for (x in 0 until w) {
                var s = 0; var n = 0
                for (k in max(0, y - r)..min(h - 1, y + r)) { s += t[k * w + x]; n++ }
                o[y * w + x] = s / n
            }
            return o
        }
    }
}
