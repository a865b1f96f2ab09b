/*
 * Describes image filters as plain values: fixed effects, a colour tint, a FilterGroup that chains
 * others, and AdjustableFilter kinds whose settings travel in a params map, some with extra
 * bitmaps. toPreset wraps any one of them as a single-operation Preset. The filter classes are
 * ordinary classes, not data classes, so two instances with equal contents are not equal.
 * GrayScale, Invert and Empty are objects, so each of them is one shared instance.
 */
package com.norrebex.gradient.photo.photoeditor.domain

import android.graphics.Bitmap

/**
 * A filter to run on a bitmap; app/editor/filter/FilterFactory builds the GPUImage filter for
 * each kind. Bitmaps are held by the filter objects built from it only through weak references.
 */
sealed class ImageFilter {

    /** The preset of this one filter, as the background tools run it. */
    fun toPreset() = Preset(listOf(FilterOperation(this)))

    /** Runs filters in order; with a mask, the result is blended back over sourceBitmap by it. */
    class FilterGroup(
        val filters: List<ImageFilter>,
        var sourceBitmap: Bitmap? = null,
        val maskBitmap: Bitmap? = null
    ) : ImageFilter() {
        /** The Java callers' form of the defaults (both null). */
        constructor(filters: List<ImageFilter>, sourceBitmap: Bitmap?, maskBitmap: Bitmap?, mask: Int, marker: Void?) :
            this(filters, sourceBitmap, maskBitmap)
    }

    /**
     * The tint's only setting is the colour Int; Tint has no params map, so it is not an
     * AdjustableFilter.
     */
    class Tint(val color: Int) : ImageFilter()

    /**
     * Effects without settings are objects, so a `when` branch or an identity check can match each
     * of them directly.
     */
    object GrayScale : ImageFilter()

    object Invert : ImageFilter()

    object Empty : ImageFilter()

    /** A filter whose strength and options come from params, keyed by the adjuster's names. */
    sealed class AdjustableFilter : ImageFilter() {
        /**
         * Keys and value types are not checked here, and no value can be null.
         */
        abstract val params: Map<String, Any>

        /**
         * From Blur to Whitening, the kinds differ only by class, and their params maps share one
         * type.
         */
        class Blur(override val params: Map<String, Any>) : AdjustableFilter()
        class ElviMex(override val params: Map<String, Any>) : AdjustableFilter()
        class Brightness(override val params: Map<String, Any>) : AdjustableFilter()
        class Contrast(override val params: Map<String, Any>) : AdjustableFilter()
        class Color(override val params: Map<String, Any>) : AdjustableFilter()
        class Sharpen(override val params: Map<String, Any>) : AdjustableFilter()
        class Sepia(override val params: Map<String, Any>) : AdjustableFilter()
        class Emboss(override val params: Map<String, Any>) : AdjustableFilter()
        class Posterize(override val params: Map<String, Any>) : AdjustableFilter()
        class Gamma(override val params: Map<String, Any>) : AdjustableFilter()
        class Hue(override val params: Map<String, Any>) : AdjustableFilter()
        class Pixelation(override val params: Map<String, Any>) : AdjustableFilter()
        class Saturation(override val params: Map<String, Any>) : AdjustableFilter()
        class Exposure(override val params: Map<String, Any>) : AdjustableFilter()
        class HighlightShadow(override val params: Map<String, Any>) : AdjustableFilter()
        class Monochrome(override val params: Map<String, Any>) : AdjustableFilter()
        class Opacity(override val params: Map<String, Any>) : AdjustableFilter()
        class WhiteBalance(override val params: Map<String, Any>) : AdjustableFilter()
        class Vignette(override val params: Map<String, Any>) : AdjustableFilter()
        class Relight(override val params: Map<String, Any>) : AdjustableFilter()
        class Kuwahara(override val params: Map<String, Any>) : AdjustableFilter()
        class Beauty(override val params: Map<String, Any>) : AdjustableFilter()
        class Toon(override val params: Map<String, Any>) : AdjustableFilter()
        class Haze(override val params: Map<String, Any>) : AdjustableFilter()
        class Crosshatch(override val params: Map<String, Any>) : AdjustableFilter()
        class Halftone(override val params: Map<String, Any>) : AdjustableFilter()
        class RGB(override val params: Map<String, Any>) : AdjustableFilter()
        class ColorMix(override val params: Map<String, Any>) : AdjustableFilter()
        class LightRGBCurves(override val params: Map<String, Any>) : AdjustableFilter()
        class Glitch(override val params: Map<String, Any>) : AdjustableFilter()
        class Glitch2(override val params: Map<String, Any>) : AdjustableFilter()
        class SplitTone(override val params: Map<String, Any>) : AdjustableFilter()
        class Prism(override val params: Map<String, Any>) : AdjustableFilter()
        class BrokenGlass(override val params: Map<String, Any>) : AdjustableFilter()
        class VHS(override val params: Map<String, Any>) : AdjustableFilter()
        class Kaleido(override val params: Map<String, Any>) : AdjustableFilter()
        class Whitening(override val params: Map<String, Any>) : AdjustableFilter()
        /**
         * Hdr and ImageLookup also take one bitmap, which may be null and is stored as given.
         */
        class Hdr(val textureBitmap: Bitmap?, override val params: Map<String, Any>) : AdjustableFilter()
        class ImageLookup(val filterBitmap: Bitmap?, override val params: Map<String, Any>) : AdjustableFilter()
        /**
         * The three mask blends each take a texture bitmap and a mask bitmap besides params, and
         * either bitmap may be null.
         */
        class BlendTextureByMask(
            val textureBitmap: Bitmap?,
            val maskBitmap: Bitmap?,
            override val params: Map<String, Any>
        ) : AdjustableFilter()
        class BlendImageByMask(
            val textureBitmap: Bitmap?,
            val maskBitmap: Bitmap?,
            override val params: Map<String, Any>
        ) : AdjustableFilter()
        class BlendExposureByMask(
            val textureBitmap: Bitmap?,
            val maskBitmap: Bitmap?,
            override val params: Map<String, Any>
        ) : AdjustableFilter()
        /**
         * Cutting the background needs only the mask, which may be null.
         */
        class CutBackgroundByMask(val maskBitmap: Bitmap?, override val params: Map<String, Any>) : AdjustableFilter()
    }
}
