package app.photo.render

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ColorSpace
import app.editor.view.adapters.ColorModel
import com.norrebex.gradient.photo.photoeditor.backend.PhotoEditorLib
import kotlin.math.abs
import kotlin.math.cbrt
import kotlin.math.pow
import kotlin.math.sqrt
import photoeditor.presets.CurvePresets

/**
 * Missing class, written from its callers (the hair, lips and skin colour tools): recolours the
 * masked region of a picture to a colour preset of CurvePresets. A preset is the target's Lab mean
 * ([mean]) and spread ([spread]); the region's own Lab mean and spread are moved onto them, and each
 * pixel is blended with its recoloured value by the mask.
 */
class RecolorEngine(private val photoEditorLib: PhotoEditorLib) {

    /** The region a recolouring is for; callers hand its ordinal on. */
    enum class RecolorTarget { HAIR, LIPS, SKIN }

    fun recolor(source: Bitmap, mask: Bitmap, config: Bitmap.Config, mean: FloatArray, spread: FloatArray, target: Int): Bitmap {
        val width = source.width
        val height = source.height
        val pixels = IntArray(width * height)
        source.getPixels(pixels, 0, width, 0, 0, width, height)
        val weights = IntArray(width * height)
        Bitmap.createScaledBitmap(mask, width, height, true).getPixels(weights, 0, width, 0, 0, width, height)
        val lab = Array(pixels.size) { toLab(pixels[it]) }
        // The region's own statistics, each pixel counted by its mask weight.
        val sum = DoubleArray(3)
        val squares = DoubleArray(3)
        var total = 0.0
        for (i in pixels.indices) {
            val w = (weights[i] ushr 24) / 255.0
            if (w == 0.0) continue
            total += w
            for (c in 0..2) {
                sum[c] += w * lab[i][c]
                squares[c] += w * lab[i][c] * lab[i][c]
            }
        }
        if (total == 0.0) return source.copy(config, true)
        val regionMean = DoubleArray(3) { sum[it] / total }
        val regionSpread = DoubleArray(3) { sqrt((squares[it] / total - regionMean[it] * regionMean[it]).coerceAtLeast(0.0)) }
        for (i in pixels.indices) {
            val w = (weights[i] ushr 24) / 255.0
            if (w == 0.0) continue
            val moved = DoubleArray(3) {
                val scale = if (regionSpread[it] > 0.0) abs(spread[it]) / regionSpread[it] else 0.0
                mean[it] + (lab[i][it] - regionMean[it]) * scale
            }
            val recolored = fromLab(moved)
            var out = pixels[i] and -0x1000000
            for (shift in intArrayOf(16, 8, 0)) {
                val before = pixels[i] shr shift and 0xFF
                val after = recolored shr shift and 0xFF
                out = out or ((before + (after - before) * w).toInt().coerceIn(0, 255) shl shift)
            }
            pixels[i] = out
        }
        val result = Bitmap.createBitmap(width, height, config)
        result.setPixels(pixels, 0, width, 0, 0, width, height)
        return result
    }

    /** The skin tool's name for [recolor]. */
    fun process(sourceBitmap: Bitmap, maskBitmap: Bitmap, config: Bitmap.Config, array1: FloatArray, array2: FloatArray, typeID: Int) =
        recolor(sourceBitmap, maskBitmap, config, array1, array2, typeID)

    private fun toLab(color: Int): DoubleArray {
        val (r, g, b) = intArrayOf(16, 8, 0).map { linear((color shr it and 0xFF) / 255.0) }
        val x = f((0.4124 * r + 0.3576 * g + 0.1805 * b) / 0.95047)
        val y = f(0.2126 * r + 0.7152 * g + 0.0722 * b)
        val z = f((0.0193 * r + 0.1192 * g + 0.9505 * b) / 1.08883)
        return doubleArrayOf(116 * y - 16, 500 * (x - y), 200 * (y - z))
    }

    private fun fromLab(lab: DoubleArray): Int {
        val y = (lab[0] + 16) / 116
        val x = fInverse(y + lab[1] / 500) * 0.95047
        val z = fInverse(y - lab[2] / 200) * 1.08883
        val yy = fInverse(y)
        val rgb = doubleArrayOf(
            3.2406 * x - 1.5372 * yy - 0.4986 * z,
            -0.9689 * x + 1.8758 * yy + 0.0415 * z,
            0.0557 * x - 0.2040 * yy + 1.0570 * z
        ).map { (gamma(it.coerceIn(0.0, 1.0)) * 255).toInt().coerceIn(0, 255) }
        return rgb[0] shl 16 or (rgb[1] shl 8) or rgb[2]
    }

    private fun linear(v: Double) = if (v <= 0.04045) v / 12.92 else ((v + 0.055) / 1.055).pow(2.4)

    private fun gamma(v: Double) = if (v <= 0.0031308) v * 12.92 else 1.055 * v.pow(1 / 2.4) - 0.055

    private fun f(t: Double) = if (t > 0.008856) cbrt(t) else 7.787 * t + 16.0 / 116

    private fun fInverse(t: Double) = if (t > 0.206893) t * t * t else (t - 16.0 / 116) / 7.787

    companion object {
        /** The colour tools' palette: a swatch of each preset's colour (its Lab mean), [selected] the active one. */
        @JvmStatic
        fun presetSwatches(selected: Int?) = CurvePresets.getPresets().mapIndexed { index, preset ->
            val lab = Color.pack(preset[0][0], preset[0][1], preset[0][2], 1f, ColorSpace.get(ColorSpace.Named.CIE_LAB))
            ColorModel(index + 1, Color.toArgb(Color.convert(lab, ColorSpace.get(ColorSpace.Named.SRGB))), index + 1 == selected)
        }
    }
}

/** The recolour targets under the name the lips tool imports them by. */
typealias RecolorTarget = RecolorEngine.RecolorTarget
