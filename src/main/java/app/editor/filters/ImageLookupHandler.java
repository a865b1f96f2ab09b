/*
 * A one-argument callback: for a non-null bitmap it shows the panel's filter slider, builds an
 * ImageLookup from the bitmap and a map with defaultValue under "default", stores it in the
 * controller's savedScope, then hands it with the item and value to the panel. FilterPackHandler
 * creates one with 100 and posts its call onto the panel view.
 */
package app.editor.filters;

import android.graphics.Bitmap;
import android.view.View;

import app.res.string.ViewIds;
import app.editor.view.adapters.PackInfo;

import com.norrebex.gradient.photo.photoeditor.domain.ImageFilter;

import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Applies a decoded lookup bitmap as the current filter and shows the filter slider.
 */
public final class ImageLookupHandler extends Lambda implements Function1 {
    public final FiltersFeature controller;
    public final int defaultValue;
    public final PackInfo item;

    @Override
    public Object invoke(Object o) {
        Bitmap bitmap = (Bitmap) o;
        // A null bitmap just returns Unit and leaves the slider and savedScope unchanged.
        if (bitmap != null) {
            View panelView = ((FiltersFeatureView) FiltersFeature.getPanel(this.controller)).view;
            View slider = panelView.findViewById(ViewIds.sliderFilter);
            slider.setVisibility(View.VISIBLE);
            FiltersFeature controller = this.controller;
            Integer value = this.defaultValue;
            Map map = g.k.a.e.e.s.f.a(new Pair("default", value));
            controller.savedScope = new ImageFilter.AdjustableFilter.ImageLookup(bitmap, map);
            FiltersView panel = FiltersFeature.getPanel(this.controller);
            // Read back from savedScope, so the panel receives the same object now stored on the
            // controller.
            ImageFilter.AdjustableFilter.ImageLookup lookup = this.controller.savedScope;
            ((FiltersFeatureView) panel).applyImageFilter(item, lookup, this.defaultValue);
        }
        return Unit.INSTANCE;
    }

    public ImageLookupHandler(FiltersFeature controller, int defaultValue, PackInfo item) {
        super(1);
        this.controller = controller;
        this.defaultValue = defaultValue;
        this.item = item;
    }
}
