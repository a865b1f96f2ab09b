/*
 * Turns a FilterToolModel into an ImageFilter. createFilter picks the filter class from the
 * model's ToolType and fills it with the name-to-default map from buildDefaultParams. For some
 * types it wraps the result through groupFilter together with a mask and a lookup bitmap.
 * createFilter$default and the one-argument overload let callers drop either bitmap by setting
 * bits in an int. Every method is static, and within this class INSTANCE is used only as the
 * receiver passed to createFilter$default.
 */
package app.editor.feature.base;

import android.graphics.Bitmap;

import com.norrebex.gradient.photo.photoeditor.domain.AdjustableFilterParam;
import com.norrebex.gradient.photo.photoeditor.domain.FilterParam;
import com.norrebex.gradient.photo.photoeditor.domain.ImageFilter;

import app.editor.model.FilterToolModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class FilterFactory {

    /**
     * Shared instance; createFilter$default receives it but only uses it to reach the static
     * createFilter.
     */
    public static final FilterFactory INSTANCE = new FilterFactory();

    /**
     * Keys the map by each param's name, taking params in iteration order. A null model gives an
     * empty map instead of throwing.
     */
    public static Map<String, Object> buildDefaultParams(FilterToolModel filterToolModel) {
        if (filterToolModel != null) {
            Iterable<FilterParam<?>> params = filterToolModel.getParams();
            // Collects one name/value pair per param, which are turned into the map afterwards.
            Collection arrayList = new ArrayList(g.k.a.e.e.s.f.a(params, 10));
            for (FilterParam filterParam : params) {
                String name;
                Object defaultToFilterProgress;
                // Adjustable params contribute defaultToFilterProgress() in place of getDefault();
                // all others contribute getDefault() as is.
                if (filterParam instanceof AdjustableFilterParam) {
                    name = filterParam.getName();
                    defaultToFilterProgress = ((AdjustableFilterParam) filterParam).defaultToFilterProgress();
                } else {
                    name = filterParam.getName();
                    defaultToFilterProgress = filterParam.getDefault();
                }
                arrayList.add(new Pair(name, defaultToFilterProgress));
            }
            // Kotlin's toMap inserts the pairs in order, so when two params share a name the later
            // value wins. With no params the map is empty.
            return MapsKt.toMap(arrayList);
        }
        return MapsKt.emptyMap();
    }

    /**
     * Both bitmaps reach the FilterGroup constructor in reverse argument order, bitmap2 first and
     * then bitmap. From createFilter that puts lookupBitmap before maskBitmap.
     */
    public static ImageFilter groupFilter(ImageFilter adjustableFilter, Bitmap bitmap, Bitmap bitmap2) {
        return new ImageFilter.FilterGroup(g.k.a.e.e.s.f.e(adjustableFilter), bitmap2, bitmap);
    }

    /**
     * Blur, ElviMex, Sepia, Posterize, Kuwahara, Relight, Vignette, ColorMix, LightRGBCurves and
     * SplitTone are wrapped in a group with both bitmaps. Every other type returns the bare filter
     * and ignores the bitmaps. A type with no case here gives null.
     */
    public static ImageFilter createFilter(FilterToolModel filterToolModel, Bitmap maskBitmap, Bitmap lookupBitmap) {
        // Assigned only by the cases that break out of the switch to be grouped; cases that return
        // directly never touch it.
        ImageFilter.AdjustableFilter blur;
        // A null model throws here at getType, before buildDefaultParams' null check can apply.
        // Several classes differ from their ToolType names: ZOOM_BLUR builds ElviMex, TEMPERATURE
        // builds WhiteBalance, FACE_RELIGHT builds Relight, SATURATE builds Saturation and CURVES
        // builds LightRGBCurves.
        switch (filterToolModel.getType()) {
            case BLUR:
                blur = new ImageFilter.AdjustableFilter.Blur(buildDefaultParams(filterToolModel));
                break;
            case ZOOM_BLUR:
                blur = new ImageFilter.AdjustableFilter.ElviMex(buildDefaultParams(filterToolModel));
                break;
            case BRIGHTNESS:
                return new ImageFilter.AdjustableFilter.Brightness(buildDefaultParams(filterToolModel));
            case CONTRAST:
                return new ImageFilter.AdjustableFilter.Contrast(buildDefaultParams(filterToolModel));
            case SHARPEN:
                return new ImageFilter.AdjustableFilter.Sharpen(buildDefaultParams(filterToolModel));
            case SEPIA:
                blur = new ImageFilter.AdjustableFilter.Sepia(buildDefaultParams(filterToolModel));
                break;
            case POSTERIZE:
                blur = new ImageFilter.AdjustableFilter.Posterize(buildDefaultParams(filterToolModel));
                break;
            case EMBOSS:
                return new ImageFilter.AdjustableFilter.Emboss(buildDefaultParams(filterToolModel));
            case GAMMA:
                return new ImageFilter.AdjustableFilter.Gamma(buildDefaultParams(filterToolModel));
            case HUE:
                return new ImageFilter.AdjustableFilter.Hue(buildDefaultParams(filterToolModel));
            case SATURATE:
                return new ImageFilter.AdjustableFilter.Saturation(buildDefaultParams(filterToolModel));
            case EXPOSURE:
                return new ImageFilter.AdjustableFilter.Exposure(buildDefaultParams(filterToolModel));
            case KUWAHARA:
                blur = new ImageFilter.AdjustableFilter.Kuwahara(buildDefaultParams(filterToolModel));
                break;
            case TEMPERATURE:
                return new ImageFilter.AdjustableFilter.WhiteBalance(buildDefaultParams(filterToolModel));
            case FACE_RELIGHT:
                blur = new ImageFilter.AdjustableFilter.Relight(buildDefaultParams(filterToolModel));
                break;
            case VIGNETTE:
                blur = new ImageFilter.AdjustableFilter.Vignette(buildDefaultParams(filterToolModel));
                break;
            case HIGHLIGHT_SHADOW:
                return new ImageFilter.AdjustableFilter.HighlightShadow(buildDefaultParams(filterToolModel));
            case TOON:
                return new ImageFilter.AdjustableFilter.Toon(buildDefaultParams(filterToolModel));
            case HAZE:
                return new ImageFilter.AdjustableFilter.Haze(buildDefaultParams(filterToolModel));
            case CROSS_HATCH:
                return new ImageFilter.AdjustableFilter.Crosshatch(buildDefaultParams(filterToolModel));
            case COLOR:
                return new ImageFilter.AdjustableFilter.Color(buildDefaultParams(filterToolModel));
            case RGB:
                return new ImageFilter.AdjustableFilter.RGB(buildDefaultParams(filterToolModel));
            case COLOR_MIX:
                blur = new ImageFilter.AdjustableFilter.ColorMix(buildDefaultParams(filterToolModel));
                break;
            case CURVES:
                blur = new ImageFilter.AdjustableFilter.LightRGBCurves(buildDefaultParams(filterToolModel));
                break;
            case GLITCH:
                return new ImageFilter.AdjustableFilter.Glitch(buildDefaultParams(filterToolModel));
            case GLITCH2:
                return new ImageFilter.AdjustableFilter.Glitch2(buildDefaultParams(filterToolModel));
            case SPLIT_TONE:
                blur = new ImageFilter.AdjustableFilter.SplitTone(buildDefaultParams(filterToolModel));
                break;
            default:
                return null;
        }
        // Reached only from the ten breaking cases. For example, VIGNETTE with mask m and lookup l
        // gives groupFilter(vignette, m, l).
        return groupFilter(blur, maskBitmap, lookupBitmap);
    }

    /**
     * Bit 2 forces maskBitmap to null and bit 4 forces lookupBitmap to null, whatever was passed.
     * For example, i = 6 clears both, while i = 2 keeps lookupBitmap. No bit affects
     * filterToolModel.
     */
    public static ImageFilter createFilter$default(FilterFactory filterFactory, FilterToolModel filterToolModel, Bitmap bitmap, Bitmap bitmap2, int i) {
        if ((i & 2) != 0) {
            bitmap = null;
        }
        if ((i & 4) != 0) {
            bitmap2 = null;
        }
        return filterFactory.createFilter(filterToolModel, bitmap, bitmap2);
    }

    /** createFilter with no mask and no lookup bitmap. */
    public static ImageFilter createFilter(FilterToolModel filterToolModel) {
        // 6 is 2 | 4, so both bitmap arguments are cleared.
        return createFilter$default(INSTANCE, filterToolModel, null, null, 6);
    }
}
