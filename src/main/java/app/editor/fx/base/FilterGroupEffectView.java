/*
 * Builds the panel of a filter-group effect. bind clears the slider container and adds one slider
 * row for each adjustable parameter of each filter in the tool model, starting each at its
 * default. Every row reports changes through a SliderChangeListener tied to its filter name and
 * parameter. The brush row is shown when isEnabled is true. Its click first measures the image
 * bounds through the FX panel, then opens the effect's drawing tool with that width and height.
 */
package app.editor.fx.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.norrebex.gradient.photo.editor.view.SimpleSliderView;
import com.norrebex.gradient.photo.photoeditor.domain.AdjustableFilterParam;
import com.norrebex.gradient.photo.photoeditor.domain.FilterParam;

import app.core.services.PreferencesManager;
import app.editor.fx.FxFeatureViewImpl;
import app.editor.fx.FxView;
import app.editor.model.FilterGroupToolModel;
import app.editor.model.FilterToolModel;
import app.res.string.Layouts;
import app.res.string.ViewIds;

import kotlin.Pair;
import kotlin.Unit;

/**
 * The panel of a filter-group effect: a slider for each adjustable parameter of its filters (moved
 * through SliderChangeListener into the effect), and, where the effect takes a drawn mask
 * (isEnabled), the brush that opens the drawing tool.
 */
public class FilterGroupEffectView extends ImageFilterEffectView<FilterGroupToolModel> implements ImageFilterGroupView {
    public final PreferencesManager preferencesManager;
    /**
     * The effect whose drawing tool the brush opens. Slider changes reach it through
     * SliderChangeListener.
     */
    public final ImageFilterGroupEffect effect;

    public FilterGroupEffectView(Context context, PreferencesManager preferencesManager, ImageFilterGroupEffect effect, FxView fxView) {
        super(context, fxView);
        this.preferencesManager = preferencesManager;
        this.effect = effect;
    }

    @Override
    public int getEffectLayout() {
        return Layouts.layout_fx_filter_group_tool;
    }

    @Override
    public int getEffectContainerId() {
        return ViewIds.fxFilterGroupToolContainer;
    }

    /** Whether the effect takes a mask drawn with the brush. */
    public boolean isEnabled() {
        // Always true here. A subclass has to override this to hide the brush, since hasBrush is
        // final and only forwards to it.
        return true;
    }

    public final boolean hasBrush() {
        return isEnabled();
    }

    @Override
    public void open(FilterGroupToolModel toolModel) {
        // Opening is nothing more than binding, so reopening with a new model rebuilds every row.
        bind(toolModel);
    }

    public void bind(FilterGroupToolModel toolModel) {
        LinearLayout container = this.view.findViewById(ViewIds.seekBarsContainer);
        // Clearing first keeps a second bind from adding a duplicate set of sliders.
        container.removeAllViews();
        for (FilterToolModel filter : toolModel.getFilters()) {
            for (FilterParam<?> param : filter.getParams()) {
                // Parameters that are not adjustable, such as a centre-control point, get no
                // slider.
                if (!(param instanceof AdjustableFilterParam)) continue;
                AdjustableFilterParam adjustable = (AdjustableFilterParam) param;
                View item = LayoutInflater.from(this.context).inflate(Layouts.item_tool_slider, container, false);
                SimpleSliderView slider = item.findViewById(ViewIds.multiSlider);
                // The range and step are set before setProgress, so the default is placed within
                // the parameter's own range.
                slider.setMin(adjustable.getMin());
                slider.setMid(adjustable.getMid());
                slider.setMax(adjustable.getMax());
                slider.setStep(adjustable.getStep());
                // The tag pairs the filter name with its parameter, so each slider can be traced
                // back to what it drives.
                slider.setTag(new Pair<>(filter.getName(), adjustable));
                // The default shows both as the slider position and as the value label; a default
                // of 30 gives a position of 30 and the text "30".
                slider.setProgress(adjustable.getDefault().intValue(), false);
                ((TextView) item.findViewById(ViewIds.multiSliderToolName)).setText(adjustable.getTitle());
                ((TextView) item.findViewById(ViewIds.multiSliderToolValue)).setText(String.valueOf(adjustable.getDefault().intValue()));
                // The listener holds the panel, this row and the parameter under its filter name,
                // so each slider updates only its own parameter.
                slider.setOnProgressChangeListener(new SliderChangeListener(this.view, item, this, adjustable, filter.getName()));
                container.addView(item);
            }
        }
        Group brush = this.view.findViewById(ViewIds.brushEraserGroup);
        brush.setVisibility(hasBrush() ? View.VISIBLE : View.GONE);
        // The drawing tool needs the on-screen image size, so the bounds are computed first and
        // the effect is called only from their callback.
        this.view.findViewById(ViewIds.brushEraser).setOnClickListener(v ->
                ((FxFeatureViewImpl) this.fxView).calcImageBounds(bounds -> {
                    this.effect.onDrawingToolSelected(bounds.width(), bounds.height(), null);
                    return Unit.INSTANCE;
                }));
    }
}
