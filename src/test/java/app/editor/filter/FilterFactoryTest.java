/*
 * Checks FilterFactory's mapping from ImageFilter descriptions to GPUImage filters. It reads the
 * filters' private fields by reflection to confirm how percentage settings become filter values.
 * It also checks the child order of a masked group: its child filters come first, with the mask
 * blend last.
 */
package app.editor.filter;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import app.gpu.filters.BlendSourceByMaskFilter;

import com.norrebex.gradient.photo.photoeditor.domain.ImageFilter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FilterFactoryTest {

    /**
     * The factory is built on the shared FilterInstances.instance, so both tests go through the
     * same filter instances.
     */
    private final FilterFactory factory = new FilterFactory(FilterInstances.instance);

    @Test
    public void brightnessMapsItsPercentOntoTheFilterRange() {
        GPUImageFilter filter = factory.create(new ImageFilter.AdjustableFilter.Brightness(Map.of("brightness", 75)));
        assertEquals(GPUImageBrightnessFilter.class, filter.getClass());
        // A brightness of 75 percent must be stored as 0.25 in the filter's brightness field,
        // checked to within 1e-6.
        assertEquals(0.25f, (float) ReflectionHelpers.getField(filter, "brightness"), 1e-6f);
    }

    @Test
    public void maskedGroupBuildsItsChildrenThenTheMaskBlend() {
        Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        // The same 2x2 bitmap is passed for both bitmap arguments, since only the structure of the
        // group is checked, not blended pixels.
        GPUImageFilter group = factory.create(new ImageFilter.FilterGroup(List.of(
                new ImageFilter.AdjustableFilter.Gamma(Map.of("gamma", 25)), ImageFilter.Invert.INSTANCE), bitmap, bitmap));
        // The group lists its two children in order at indices 0 and 1, with the mask blend
        // appended at index 2.
        List<GPUImageFilter> filters = ((GPUImageFilterGroup) group).getFilters();
        assertEquals(GPUImageColorInvertFilter.class, filters.get(1).getClass());
        assertEquals(BlendSourceByMaskFilter.class, filters.get(2).getClass());
        // Below the neutral 50, gamma rescales to 0..100 of 0.2..1: 25 gives 0.6.
        assertEquals(0.6f, (float) ReflectionHelpers.getField((GPUImageGammaFilter) filters.get(0), "gamma"), 1e-6f);
    }
}
