/*
 * Turns an ImageFilter description into a ready GPUImage filter object. create dispatches on the
 * description's subtype: groups are built recursively into a GPUImageFilterGroup, simple types map
 * straight to a filter, and adjustable types first pick a base filter, then pick a FilterHandler
 * by that filter's runtime class and let it copy the description's params into it. Texture and
 * mask bitmaps reach most filters only through WeakReference, so the caller keeps ownership and
 * must hold them while the filter renders. Every call builds fresh filter objects, and nothing is
 * cached or shared between calls.
 */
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
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToonFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageZoomBlurFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHalftoneFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHazeFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOpacityFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePixelationFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter

/**
 * Keeps no mutable state of its own, so create can be called any number of times and each result
 * is independent of earlier ones.
 */
class FilterFactory(val filterAdjusterFactory: FilterInstances) {

    /**
     * Recursion happens only through FilterGroup, whose children can themselves be groups, so the
     * nesting of the returned filter follows the nesting of the description tree.
     */
    fun create(imageFilter: ImageFilter): GPUImageFilter {
        return when (imageFilter) {
            is ImageFilter.FilterGroup -> {
                // Children are built in list order, which is the order the group runs them. With
                // an empty children list, the group holds at most the mask blend added below.
                val filters = imageFilter.filters
                    .map { create(imageFilter = it) }
                    .toMutableList()
                // The mask blend is appended after all children, so it receives their combined
                // output. It gets the group's source bitmap and its mask bitmap as two separate
                // weak references. Without a mask, the group contains only the children.
                if (imageFilter.maskBitmap != null) {
                    filters.add(
                        BlendSourceByMaskFilter(
                            WeakReference(imageFilter.sourceBitmap),
                            WeakReference(imageFilter.maskBitmap)
                        )
                    )
                }
                // GPUImageFilterGroup chains the list so that each filter's output feeds the next
                // one.
                GPUImageFilterGroup(filters)
            }
            is ImageFilter.Tint -> TintFilter(imageFilter.color)
            ImageFilter.GrayScale -> GPUImageGrayscaleFilter()
            ImageFilter.Invert -> GPUImageColorInvertFilter()
            // A plain GPUImageFilter renders its input unchanged, which keeps the pipeline valid
            // when no effect is chosen.
            ImageFilter.Empty -> GPUImageFilter()
            is ImageFilter.AdjustableFilter -> {
                // This step picks only the filter object; values from params are applied
                // afterwards by the handler chosen below. Several cases cross names, for example
                // Kuwahara gives PosterizeFilter and Glitch gives GlitchFilter2, so changes must
                // follow the branches rather than the names.
                val baseFilter = when (imageFilter) {
                    is ImageFilter.AdjustableFilter.Blur -> GPUImageGaussianBlurFilter()
                    is ImageFilter.AdjustableFilter.ElviMex -> GPUImageZoomBlurFilter()
                    is ImageFilter.AdjustableFilter.Brightness -> GPUImageBrightnessFilter()
                    is ImageFilter.AdjustableFilter.Contrast -> GPUImageContrastFilter()
                    is ImageFilter.AdjustableFilter.Color -> ColorAdjustFilter()
                    is ImageFilter.AdjustableFilter.Sharpen -> SharpenFilter()
                    is ImageFilter.AdjustableFilter.Sepia -> GPUImageSepiaToneFilter()
                    is ImageFilter.AdjustableFilter.Emboss -> GPUImageEmbossFilter()
                    is ImageFilter.AdjustableFilter.Posterize -> GPUImagePosterizeFilter()
                    is ImageFilter.AdjustableFilter.Gamma -> GPUImageGammaFilter()
                    is ImageFilter.AdjustableFilter.Hue -> GPUImageHueFilter()
                    is ImageFilter.AdjustableFilter.Pixelation -> GPUImagePixelationFilter()
                    is ImageFilter.AdjustableFilter.Saturation -> GPUImageSaturationFilter()
                    is ImageFilter.AdjustableFilter.Exposure -> GPUImageExposureFilter()
                    is ImageFilter.AdjustableFilter.HighlightShadow -> GPUImageHighlightShadowFilter()
                    is ImageFilter.AdjustableFilter.Hdr -> HdrFilter(
                        WeakReference(imageFilter.textureBitmap)
                    )
                    is ImageFilter.AdjustableFilter.Monochrome -> GPUImageMonochromeFilter().apply {
                        // The monochrome colour is fixed here as four RGBA floats and is not taken
                        // from params.
                        setColor(floatArrayOf(0.6f, 0.45f, 0.3f, 1f))
                    }
                    is ImageFilter.AdjustableFilter.Opacity -> GPUImageOpacityFilter()
                    is ImageFilter.AdjustableFilter.WhiteBalance -> GPUImageWhiteBalanceFilter()
                    is ImageFilter.AdjustableFilter.Vignette -> {
                        VignetteFilter().apply {
                            // (0.5, 0.5) places the vignette in the middle of the image in
                            // normalized coordinates before the handler applies its params.
                            setCenter(PointF(0.5f, 0.5f))
                        }
                    }
                    is ImageFilter.AdjustableFilter.Relight -> {
                        RelightFilter().apply {
                            // The relight filter gets the same centred default before its handler
                            // runs.
                            setVignetteCenter(PointF(0.5f, 0.5f))
                        }
                    }
                    is ImageFilter.AdjustableFilter.Kuwahara -> PosterizeFilter()
                    is ImageFilter.AdjustableFilter.Beauty -> ClarityFilter()
                    is ImageFilter.AdjustableFilter.Toon -> GPUImageToonFilter()
                    is ImageFilter.AdjustableFilter.Haze -> GPUImageHazeFilter()
                    is ImageFilter.AdjustableFilter.Crosshatch -> SketchFilter()
                    is ImageFilter.AdjustableFilter.Halftone -> GPUImageHalftoneFilter()
                    is ImageFilter.AdjustableFilter.RGB -> GPUImageRGBFilter()
                    is ImageFilter.AdjustableFilter.ImageLookup -> {
                        GPUImageLookupFilter().apply {
                            // The lookup table comes from the description's filterBitmap and is
                            // passed as the bitmap itself, not as a weak reference like the
                            // mask-based filters below.
                            setBitmap(imageFilter.filterBitmap)
                        }
                    }
                    is ImageFilter.AdjustableFilter.BlendTextureByMask -> {
                        // Texture and mask are passed as weak references. If either bitmap is
                        // collected before rendering, the filter no longer holds it, so the caller
                        // must keep both alive.
                        BlendTextureByMaskFilter(
                            WeakReference(imageFilter.textureBitmap),
                            WeakReference(imageFilter.maskBitmap)
                        )
                    }
                    is ImageFilter.AdjustableFilter.BlendImageByMask -> {
                        // Built from the same weak texture and mask pair as the case above.
                        BlendImageByMaskFilter(
                            WeakReference(imageFilter.textureBitmap),
                            WeakReference(imageFilter.maskBitmap)
                        )
                    }
                    is ImageFilter.AdjustableFilter.BlendExposureByMask -> {
                        // Also built from a weak texture and mask pair.
                        BlendExposureByMaskFilter(
                            WeakReference(imageFilter.textureBitmap),
                            WeakReference(imageFilter.maskBitmap)
                        )
                    }
                    is ImageFilter.AdjustableFilter.CutBackgroundByMask -> {
                        // Needs only the mask; no texture bitmap is passed.
                        CutBackgroundByMaskFilter(WeakReference(imageFilter.maskBitmap))
                    }
                    is ImageFilter.AdjustableFilter.ColorMix -> HslFilter()
                    is ImageFilter.AdjustableFilter.LightRGBCurves -> GPUImageToneCurveFilter()
                    is ImageFilter.AdjustableFilter.Glitch -> GlitchFilter2()
                    is ImageFilter.AdjustableFilter.Glitch2 -> GlitchFilter()
                    is ImageFilter.AdjustableFilter.SplitTone -> SplitToneFilter()
                    is ImageFilter.AdjustableFilter.Prism -> PrismFilter()
                    is ImageFilter.AdjustableFilter.BrokenGlass -> BrokenGlassFilter()
                    is ImageFilter.AdjustableFilter.VHS -> VhsFilter()
                    is ImageFilter.AdjustableFilter.Kaleido -> KaleidoFilter()
                    is ImageFilter.AdjustableFilter.Whitening -> WhiteningFilter()
                }
                // Chooses the handler by the runtime class of baseFilter. Branches are tested top
                // to bottom, so a filter class that extends another listed class would take the
                // earlier branch. Because generics are erased, the cast checks only that the
                // result is a FilterHandler, and a handler paired with the wrong filter type would
                // fail inside apply with ClassCastException. A class with no branch falls to else,
                // whose null is rejected by the cast to the non-null type.
                val adjuster = when (baseFilter) {
                    is GPUImageGaussianBlurFilter -> GrainMapper()
                    is GPUImageZoomBlurFilter -> VignetteAdjuster()
                    is GPUImageBrightnessFilter -> BrightnessMapper()
                    is GPUImageContrastFilter -> ContrastParams()
                    is SharpenFilter -> SharpenParams()
                    is GPUImageSepiaToneFilter -> SepiaParams()
                    is GPUImageEmbossFilter -> EmbossParams()
                    is GPUImagePosterizeFilter -> PosterizeParams()
                    is GPUImageGammaFilter -> GammaAdjuster()
                    is GPUImageHueFilter -> HueShiftMapper()
                    is GPUImagePixelationFilter -> WarmthParams()
                    is GPUImageSaturationFilter -> SaturationParams()
                    is GPUImageExposureFilter -> ExposureParams()
                    is GPUImageHighlightShadowFilter -> ShadowsHighlightsMapper()
                    is GPUImageMonochromeFilter -> VignetteMapper()
                    is GPUImageOpacityFilter -> ContrastMapper()
                    is GPUImageWhiteBalanceFilter -> WhiteBalanceAdjuster()
                    is VignetteFilter -> VignetteParams()
                    is RelightFilter -> VignetteColorParams()
                    is PosterizeFilter -> PosterizeMapper()
                    is ClarityFilter -> ClarityMapper()
                    is ColorAdjustFilter -> ColorMixMapper()
                    is GPUImageToonFilter -> ToonParams()
                    is GPUImageHazeFilter -> DehazeMapper()
                    is SketchFilter -> SketchParams()
                    is GPUImageHalftoneFilter -> HalftoneAdjuster()
                    is GPUImageRGBFilter -> RgbParams()
                    is GPUImageLookupFilter -> LevelMapper()
                    is HdrFilter -> FadeMapper()
                    is BlendTextureByMaskFilter -> GlowOverlayMapper()
                    is CutBackgroundByMaskFilter -> LightFilterHandler()
                    is BlendImageByMaskFilter -> TextureOverlayMapper()
                    is BlendExposureByMaskFilter -> ColorOverlayMapper()
                    is HslFilter -> HslMapper()
                    is GPUImageFilterGroup -> ImageFilterHandler()
                    is GPUImageToneCurveFilter -> CurvesParams()
                    is GlitchFilter2 -> GlitchAdjuster()
                    is GlitchFilter -> Glitch2Adjuster()
                    is SplitToneFilter -> HighlightsShadowsParams()
                    is PrismFilter -> TiltShiftParams()
                    is BrokenGlassFilter -> SwirlParams()
                    is VhsFilter -> VhsAdjuster()
                    is KaleidoFilter -> KaleidoParams()
                    is WhiteningFilter -> WhiteningAdjuster()
                    else -> null
                } as FilterHandler<GPUImageFilter>
                // The handler changes baseFilter in place from imageFilter.params, which is why
                // baseFilter itself is returned. Handlers read their keys with getValue, so a
                // missing key throws NoSuchElementException.
                adjuster.apply(baseFilter, imageFilter.params)
                baseFilter
            }
        }
    }

}
