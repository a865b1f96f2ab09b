package app.editor.filter

import android.graphics.PointF
import app.gpu.filters.BlendExposureByMaskFilter
import app.gpu.filters.BlendImageByMaskFilter
import app.gpu.filters.BlendSourceByMaskFilter
import app.gpu.filters.BlendTextureByMaskFilter
import app.gpu.filters.BrokenGlassFilter
import app.gpu.filters.ClarityFilter
import app.gpu.filters.ColorAdjustFilter
import app.gpu.filters.CutBackgroundByMaskFilter
import app.gpu.filters.GlitchFilter
import app.gpu.filters.GlitchFilter2
import app.gpu.filters.HdrFilter
import app.gpu.filters.HslFilter
import app.gpu.filters.KaleidoFilter
import app.gpu.filters.PosterizeFilter
import app.gpu.filters.PrismFilter
import app.gpu.filters.RelightFilter
import app.gpu.filters.SharpenFilter
import app.gpu.filters.SketchFilter
import app.gpu.filters.SplitToneFilter
import app.gpu.filters.TintFilter
import app.gpu.filters.VhsFilter
import app.gpu.filters.VignetteFilter
import app.gpu.filters.WhiteningFilter
import com.norrebex.gradient.photo.photoeditor.domain.ImageFilter
import java.lang.ref.WeakReference
import l.a.a.a.a.d.a0
import l.a.a.a.a.d.b
import l.a.a.a.a.d.b0
import l.a.a.a.a.d.c
import l.a.a.a.a.d.d
import l.a.a.a.a.d.e0
import l.a.a.a.a.d.e_2
import l.a.a.a.a.d.f
import l.a.a.a.a.d.f0
import l.a.a.a.a.d.g_2
import l.a.a.a.a.d.k_2
import l.a.a.a.a.d.l_2
import l.a.a.a.a.d.m_2
import l.a.a.a.a.d.n_2
import l.a.a.a.a.d.o_2
import l.a.a.a.a.d.p_2
import l.a.a.a.a.d.q_2
import l.a.a.a.a.d.r_2
import l.a.a.a.a.d.s_2
import l.a.a.a.a.d.t_2
import l.a.a.a.a.d.u
import l.a.a.a.a.d.v
import l.a.a.a.a.d.w
import l.a.a.a.a.d.x
import l.a.a.a.a.d.y
import l.a.a.a.a.d.z

/**
 * Builds a filter from an ImageFilter and applies its params through the matching adjuster. Every
 * key an adjuster reads must be present, because getValue throws on a missing key and a non-Int
 * value fails the cast.
 */
class FilterFactory(val filterAdjusterFactory: FilterInstances) {

    fun create(imageFilter: ImageFilter): g_2 {
        return when (imageFilter) {
            is ImageFilter.FilterGroup -> {
                // Groups recurse, so nested groups are built depth first and each child gets its
                // own adjuster.
                val filters = imageFilter.filters
                    .map { create(imageFilter = it) }
                    .toMutableList()
                // The mask blend is added only when a mask exists, and always after all child
                // filters in the list.
                if (imageFilter.maskBitmap != null) {
                    // Bitmaps are held through WeakReference, so callers must keep their own
                    // strong references for as long as the filter is in use.
                    filters.add(
                        BlendSourceByMaskFilter(
                            WeakReference(imageFilter.sourceBitmap),
                            WeakReference(imageFilter.maskBitmap)
                        )
                    )
                }
                k_2(filters)
            }
            is ImageFilter.Tint -> TintFilter(imageFilter.color)
            ImageFilter.GrayScale -> n_2()
            ImageFilter.Invert -> c()
            ImageFilter.Empty -> g_2()
            is ImageFilter.AdjustableFilter -> {
                // Class names do not always match the case: Kuwahara builds PosterizeFilter,
                // Beauty ClarityFilter, Crosshatch SketchFilter, ColorMix HslFilter, and Glitch
                // and Glitch2 are crossed over.
                val baseFilter = when (imageFilter) {
                    is ImageFilter.AdjustableFilter.Blur -> m_2()
                    is ImageFilter.AdjustableFilter.ElviMex -> f0()
                    is ImageFilter.AdjustableFilter.Brightness -> b()
                    is ImageFilter.AdjustableFilter.Contrast -> d()
                    is ImageFilter.AdjustableFilter.Color -> ColorAdjustFilter()
                    is ImageFilter.AdjustableFilter.Sharpen -> SharpenFilter()
                    is ImageFilter.AdjustableFilter.Sepia -> z()
                    is ImageFilter.AdjustableFilter.Emboss -> e_2()
                    is ImageFilter.AdjustableFilter.Posterize -> w()
                    is ImageFilter.AdjustableFilter.Gamma -> l_2()
                    is ImageFilter.AdjustableFilter.Hue -> r_2()
                    is ImageFilter.AdjustableFilter.Pixelation -> v()
                    is ImageFilter.AdjustableFilter.Saturation -> y()
                    is ImageFilter.AdjustableFilter.Exposure -> f()
                    is ImageFilter.AdjustableFilter.HighlightShadow -> q_2()
                    is ImageFilter.AdjustableFilter.Hdr -> HdrFilter(
                        WeakReference(imageFilter.textureBitmap)
                    )
                    is ImageFilter.AdjustableFilter.Monochrome -> t_2().apply {
                        // These fixed values are set before the adjuster runs at the end of this
                        // branch.
                        a(floatArrayOf(0.6f, 0.45f, 0.3f, 1f))
                    }
                    is ImageFilter.AdjustableFilter.Opacity -> u()
                    is ImageFilter.AdjustableFilter.WhiteBalance -> e0()
                    is ImageFilter.AdjustableFilter.Vignette -> {
                        VignetteFilter().apply {
                            // The center is fixed here, and the adjuster is applied afterwards.
                            setCenter(PointF(0.5f, 0.5f))
                        }
                    }
                    is ImageFilter.AdjustableFilter.Relight -> {
                        RelightFilter().apply {
                            // The center is fixed here, and the adjuster is applied afterwards.
                            setVignetteCenter(PointF(0.5f, 0.5f))
                        }
                    }
                    is ImageFilter.AdjustableFilter.Kuwahara -> PosterizeFilter()
                    is ImageFilter.AdjustableFilter.Beauty -> ClarityFilter()
                    is ImageFilter.AdjustableFilter.Toon -> b0()
                    is ImageFilter.AdjustableFilter.Haze -> p_2()
                    is ImageFilter.AdjustableFilter.Crosshatch -> SketchFilter()
                    is ImageFilter.AdjustableFilter.Halftone -> o_2()
                    is ImageFilter.AdjustableFilter.RGB -> x()
                    is ImageFilter.AdjustableFilter.ImageLookup -> {
                        s_2().apply {
                            a(imageFilter.filterBitmap)
                        }
                    }
                    is ImageFilter.AdjustableFilter.BlendTextureByMask -> {
                        BlendTextureByMaskFilter(
                            WeakReference(imageFilter.textureBitmap),
                            WeakReference(imageFilter.maskBitmap)
                        )
                    }
                    is ImageFilter.AdjustableFilter.BlendImageByMask -> {
                        BlendImageByMaskFilter(
                            WeakReference(imageFilter.textureBitmap),
                            WeakReference(imageFilter.maskBitmap)
                        )
                    }
                    is ImageFilter.AdjustableFilter.BlendExposureByMask -> {
                        BlendExposureByMaskFilter(
                            WeakReference(imageFilter.textureBitmap),
                            WeakReference(imageFilter.maskBitmap)
                        )
                    }
                    is ImageFilter.AdjustableFilter.CutBackgroundByMask -> {
                        CutBackgroundByMaskFilter(WeakReference(imageFilter.maskBitmap))
                    }
                    is ImageFilter.AdjustableFilter.ColorMix -> HslFilter()
                    is ImageFilter.AdjustableFilter.LightRGBCurves -> a0()
                    is ImageFilter.AdjustableFilter.Glitch -> GlitchFilter2()
                    is ImageFilter.AdjustableFilter.Glitch2 -> GlitchFilter()
                    is ImageFilter.AdjustableFilter.SplitTone -> SplitToneFilter()
                    is ImageFilter.AdjustableFilter.Prism -> PrismFilter()
                    is ImageFilter.AdjustableFilter.BrokenGlass -> BrokenGlassFilter()
                    is ImageFilter.AdjustableFilter.VHS -> VhsFilter()
                    is ImageFilter.AdjustableFilter.Kaleido -> KaleidoFilter()
                    is ImageFilter.AdjustableFilter.Whitening -> WhiteningFilter()
                }
                // The adjuster is chosen by the runtime class of the built filter, so this table
                // must stay in step with the one above. For example, Glitch builds GlitchFilter2,
                // which gets GlitchAdjuster and its glitch_* keys. A class with no branch falls to
                // null, and the cast then throws. The type argument is unchecked, so correctness
                // rests on each is-check pairing a filter with its own adjuster.
                val adjuster = when (baseFilter) {
                    is m_2 -> BlurAdjuster()
                    is f0 -> VignetteAdjuster()
                    is b -> BrightnessAdjuster()
                    is d -> ContrastAdjuster()
                    is SharpenFilter -> SharpenAdjuster()
                    is z -> SepiaAdjuster()
                    is e_2 -> EmbossAdjuster()
                    is w -> PosterizeAdjuster()
                    is l_2 -> GammaAdjuster()
                    is r_2 -> HueAdjuster()
                    is v -> PixelationAdjuster()
                    is y -> SaturationAdjuster()
                    is f -> ExposureAdjuster()
                    is q_2 -> HighlightShadowAdjuster()
                    is t_2 -> MonochromeAdjuster()
                    is u -> OpacityAdjuster()
                    is e0 -> WhiteBalanceAdjuster()
                    is VignetteFilter -> VignetteFilterAdjuster()
                    is RelightFilter -> RelightAdjuster()
                    is PosterizeFilter -> KuwaharaAdjuster()
                    is ClarityFilter -> BeautyAdjuster()
                    is ColorAdjustFilter -> ColorAdjuster()
                    is b0 -> ToonAdjuster()
                    is p_2 -> HazeAdjuster()
                    is SketchFilter -> CrosshatchAdjuster()
                    is o_2 -> HalftoneAdjuster()
                    is x -> RgbAdjuster()
                    is s_2 -> ImageLookupAdjuster()
                    is HdrFilter -> HdrAdjuster()
                    is BlendTextureByMaskFilter -> BlendTextureByMaskAdjuster()
                    is CutBackgroundByMaskFilter -> CutBackgroundByMaskAdjuster()
                    is BlendImageByMaskFilter -> BlendImageByMaskAdjuster()
                    is BlendExposureByMaskFilter -> BlendExposureByMaskAdjuster()
                    is HslFilter -> ColorMixAdjuster()
                    is k_2 -> GroupAdjuster()
                    is a0 -> LightRgbCurvesAdjuster()
                    is GlitchFilter2 -> GlitchAdjuster()
                    is GlitchFilter -> Glitch2Adjuster()
                    is SplitToneFilter -> SplitToneAdjuster()
                    is PrismFilter -> PrismAdjuster()
                    is BrokenGlassFilter -> BrokenGlassAdjuster()
                    is VhsFilter -> VhsAdjuster()
                    is KaleidoFilter -> KaleidoAdjuster()
                    is WhiteningFilter -> WhiteningAdjuster()
                    else -> null
                } as FilterHandler<g_2>
                // This runs after the per-case setup above, such as the monochrome array, the
                // centers and the lookup bitmap.
                adjuster.apply(baseFilter, imageFilter.params)
                baseFilter
            }
        }
    }

}
