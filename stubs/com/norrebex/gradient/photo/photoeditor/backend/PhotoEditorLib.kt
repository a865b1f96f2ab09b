package com.norrebex.gradient.photo.photoeditor.backend

import android.graphics.Bitmap

/**
 * Stand-in for the app's native image library, which cannot be had: its called members done in
 * plain Kotlin over the bitmap's pixels.
 */
object PhotoEditorLib {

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

    /** The name Java callers (PhotoEditorLibProvider, RenderScriptProcessor) take the library by. */
    @JvmField
    val instance = this

    /** The mask made ready for recolouring [reference]: at the reference's size, as a bitmap of [config]. */
    fun prepareMaskForRecolor(reference: Bitmap, mask: Bitmap, config: Bitmap.Config): Bitmap =
        blurMask(Bitmap.createScaledBitmap(mask, reference.width, reference.height, true), 0, config)
}
