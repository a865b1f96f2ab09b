/*
 * Receives the preview image fetched for a filter pack and turns it into a preset. A non-null
 * image becomes the lookup source of a six-filter group listed after skin smoothing, and the
 * preset goes to the presenter's applyPreset with a PresetBitmapCallback for the result. A null
 * image goes to the presenter's error handler with the load task's callback instead.
 */
package presets;

import android.graphics.Bitmap;
import android.graphics.PointF;

import com.norrebex.gradient.photo.photoeditor.domain.FilterOperation;
import com.norrebex.gradient.photo.photoeditor.domain.ImageFilter;
import com.norrebex.gradient.photo.photoeditor.domain.Operation;
import com.norrebex.gradient.photo.photoeditor.domain.Preset;
import com.norrebex.gradient.photo.photoeditor.domain.SkinSmoothOperation;

import kotlin.collections.MapsKt;

import g.k.a.e.e.s.f;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;
import java.util.Map;

/**
 * Builds the preset from the loaded preview image, or reports a failure when there is none.
 */
public final class BuildPresetCallback extends Lambda implements Function1 {

    /**
     * owner.owner reaches the load task that holds the presenter and the final callback.
     */
    public final StateMapCallback owner;

    public BuildPresetCallback(StateMapCallback owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object o) {
        Bitmap image = (Bitmap) o;
        if (image != null) {

            // The values are fixed: highlights 15, lookup 50, white balance 80, exposure 60,
            // contrast 60 and vignette 80.
            Map presetHighlights = f.a(new Pair<>("highlights", 15));
            ImageFilter.AdjustableFilter.HighlightShadow presetHighlightsShadow =
                    new ImageFilter.AdjustableFilter.HighlightShadow(presetHighlights);
            Map presetLookup = f.a(new Pair<>("default", 50));
            ImageFilter.AdjustableFilter.ImageLookup presetImageLookup =
                    new ImageFilter.AdjustableFilter.ImageLookup(image, presetLookup);
            Map presetBalance = f.a(new Pair<>("default", 80));
            ImageFilter.AdjustableFilter.WhiteBalance presetWhiteBalance =
                    new ImageFilter.AdjustableFilter.WhiteBalance(presetBalance);
            Map presetExp = f.a(new Pair<>("exposure", 60));
            ImageFilter.AdjustableFilter.Exposure presetImageExposure =
                    new ImageFilter.AdjustableFilter.Exposure(presetExp);
            Map presetContrast = f.a(new Pair<>("contrast", 60));
            ImageFilter.AdjustableFilter.Contrast presetImageContrast =
                    new ImageFilter.AdjustableFilter.Contrast(presetContrast);
            // The vignette needs two entries, its strength and a center pinned at normalized (0.5,
            // 0.5).
            Map presetImageVignette = MapsKt.mapOf(
                    new Pair<>("vignette", 80),
                    new Pair<>("centerControl", new PointF(0.5f, 0.5f)));
            ImageFilter.AdjustableFilter.Vignette presetVignette =
                    new ImageFilter.AdjustableFilter.Vignette(presetImageVignette);
            List<ImageFilter.AdjustableFilter> filters = f.f(
                            presetHighlightsShadow,
                            presetImageLookup,
                            presetWhiteBalance,
                            presetImageExposure,
                            presetImageContrast,
                            presetVignette);
            ImageFilter.FilterGroup presetFilter =
                    new ImageFilter.FilterGroup(filters, null, null, 6,null);
            // Skin smoothing at 30 is listed before the filter group in the operations.
            List<Operation> operations = f.f(
                            new SkinSmoothOperation(30),
                            new FilterOperation(presetFilter));

            Preset script = f.b(operations);
            // The preset is also handed to PresetBitmapCallback so it can pair the rendered bitmap
            // with a render operation for the same preset.
            owner.owner.presenter.applyPreset(
                    script,
                    new PresetBitmapCallback(BuildPresetCallback.this, script)
            );
        } else {
            // Without an image no preset is built and nothing is applied.
            PresetPresenter.onPresetError(owner.owner.presenter, owner.owner.callback);
        }
        return Unit.INSTANCE;
    }
}
