/*
 * Builds the panel for a filter tool, with one slider row for each adjustable parameter of the
 * tool model's filters. Each row is wired to a FilterSliderListener, and paramChangeListener
 * forwards a position, filter name and param to feature.onProgressSelected. show routes through
 * the superclass's hide, passing an action that rebuilds the sliders, sets up the brush eraser and
 * applies hideSliders, and only then runs the caller's callback. hide and postAction both go to
 * the superclass's show. Subclasses can change what the open action does by overriding the getters
 * it reads.
 */
package app.editor.feature.base;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norrebex.gradient.photo.editor.view.MaxHeightScrollView;
import com.norrebex.gradient.photo.editor.view.SimpleSliderView;
import com.norrebex.gradient.photo.photoeditor.domain.AdjustableFilterParam;
import com.norrebex.gradient.photo.photoeditor.domain.FilterParam;

import app.editor.model.FilterGroupToolModel;
import app.editor.model.FilterToolModel;
import app.editor.model.ToolModel;
import app.res.string.Layouts;
import app.res.string.ViewIds;

import kotlin.Metadata;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public abstract class FilterGroupFeatureView extends app.editor.feature.base.FeatureView implements app.editor.feature.base.ActionQueue {
    /**
     * Backs getShouldHideEditorView; it starts false and is not set anywhere in this class.
     */
    public boolean shouldHideEditorView2;
    public final int layoutId;
    public final int toolContainerId;
    /**
     * Returned by getHorizontalMargin; it stays at 0 unless a subclass or caller assigns it.
     */
    public int horizontalMargin;
    public final boolean standardSliders;
    public final boolean showBrushEraser;
    /**
     * When true, the open action hides the slider scroll view. That action only ever sets it GONE,
     * never VISIBLE.
     */
    public boolean hideSliders;
    public final app.editor.feature.base.FilterGroupFeature<?> feature;
    public final app.editor.model.ToolModel toolModel;

    /** Receives each slider's position, its filter's name and param. */
    public interface ParamChangeListener {
        void onParamChanged(int progress, String filterName, AdjustableFilterParam param);
    }

    /** Hands each slider's position to the feature, which filters the layer with it. */
    public final ParamChangeListener paramChangeListener = new ParamChangeListener() {
        @Override
        public void onParamChanged(int progress, String filterName, AdjustableFilterParam param) {
            feature.onProgressSelected(progress, filterName, param);
        }
    };
    
    // Adds one slider row for every adjustable parameter of the given filters
    public final void createSliders(java.util.List<app.editor.model.FilterToolModel> filters) {
        // An empty list, or filters with no adjustable params, adds no rows, and non-adjustable
        // params are skipped one by one.
        for (FilterToolModel filter : filters) {
            for (FilterParam param : filter.getParams()) {
                if (param instanceof AdjustableFilterParam) {
                    String filterName = filter.getName();
                    AdjustableFilterParam adjustableParam = (AdjustableFilterParam) param;
                    ConstraintLayout layout = getView();
                    // Inflating against the container supplies its layout params. attachToRoot
                    // false keeps the row detached until the addView call at the end, after it is
                    // fully configured.
                    View sliderItemLayout = LayoutInflater.from(layout.getContext())
                            .inflate(Layouts.item_tool_slider,
                            (LinearLayout) layout.findViewById(ViewIds.filterGroupSlidersContainer), false);
                    SimpleSliderView slider = (SimpleSliderView) sliderItemLayout.findViewById(ViewIds.multiSlider);
                    slider.setMin(adjustableParam.getMin());
                    slider.setMid(adjustableParam.getMid());
                    slider.setMax(adjustableParam.getMax());
                    slider.setStep(adjustableParam.getStep());
                    // The tag pairs the filter name with its param, so anything holding only the
                    // slider can tell which value it controls.
                    slider.setTag(new Pair(filterName, adjustableParam));
                    g.d.b.a.a.a((TextView) sliderItemLayout.findViewById(ViewIds.multiSliderToolName),
                            "sliderItemLayout.multiSliderToolName", adjustableParam);
                    TextView valueView = (TextView) sliderItemLayout.findViewById(ViewIds.multiSliderToolValue);
                    // The label starts at the default truncated to an int; for example, a default
                    // of 12.7 would show as 12.
                    valueView.setText(String.valueOf(adjustableParam.getDefault().intValue()));
                    slider.setOnProgressChangeListener(new FilterSliderListener(layout, sliderItemLayout, this, adjustableParam, filterName));
                    slider.setProgress(adjustableParam.getDefault().intValue(), false);
                    ((LinearLayout) layout.findViewById(ViewIds.filterGroupSlidersContainer)).addView(sliderItemLayout);
                }
            }
        }
    }
    
    @java.lang.Override()
    public void postAction(@org.jetbrains.annotations.NotNull()
    kotlin.jvm.functions.Function0<kotlin.Unit> callback) {
        // Delegates straight to the superclass's show, bypassing this class's show override and
        // its slider rebuild.
        super.show(callback);
    }
    
    @java.lang.Override()
    public int getLayoutId() {
        return layoutId;
    }
    
    @java.lang.Override()
    public int getToolContainerId() {
        return toolContainerId;
    }
    
    @java.lang.Override()
    public int getHorizontalMargin() {
        return horizontalMargin;
    }
    
    /**
     * Public and non-final, so a subclass overriding this getter changes what the open action
     * does, even though the constructor fixes the field to true.
     */
    public boolean getStandardSliders() {
        return standardSliders;
    }
    
    public boolean getShowBrushEraser() {
        return showBrushEraser;
    }
    
    @java.lang.Override()
    public boolean getShouldHideEditorView() {
        return shouldHideEditorView2;
    }
    
    public boolean getHideSliders() {
        return hideSliders;
    }
    
    @java.lang.Override()
    public void show(@org.jetbrains.annotations.NotNull()
    kotlin.jvm.functions.Function0<kotlin.Unit> callback) {
        // Rebuilds the sliders and the brush eraser before the view is opened
        final class OpenAction extends Lambda implements Function0 {
            public OpenAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                FilterGroupFeatureView featureView = FilterGroupFeatureView.this;
                if (featureView.getStandardSliders()) {
                    View view = featureView.getView();
                    ((LinearLayout) view.findViewById(ViewIds.filterGroupSlidersContainer)).removeAllViews();
                    ToolModel model = featureView.toolModel;
                    List list;
                    // A group model supplies its own filter list, and a single filter model goes
                    // through the helper to get a list. Any other model type leaves the container
                    // empty.
                    if (model instanceof FilterGroupToolModel) {
                        list = ((FilterGroupToolModel) model).getFilters();
                        featureView.createSliders(list);
                    } else if (model instanceof FilterToolModel) {
                        list = g.k.a.e.e.s.f.e(model);
                        featureView.createSliders(list);
                    }
                    ((MaxHeightScrollView) view.findViewById(ViewIds.filterGroupSlidersScrollView))
                            .smoothScrollTo(0, 0);
                }
                // The eraser gets a fresh ToolClickListener for this view on each open. When the
                // eraser is disabled, both the container and the icon are set GONE.
                if (featureView.getShowBrushEraser()) {
                    View container = (ConstraintLayout) featureView.getView().findViewById(ViewIds.brushEraserContainer);
                    container.setVisibility(View.VISIBLE);
                    View eraser = (ImageView) featureView.getView().findViewById(ViewIds.brushEraser);
                    eraser.setVisibility(View.VISIBLE);
                    ((ImageView) featureView.getView().findViewById(ViewIds.brushEraser)).setOnClickListener(new ToolClickListener(featureView));
                } else {
                    View container = (ConstraintLayout) featureView.getView().findViewById(ViewIds.brushEraserContainer);
                    container.setVisibility(View.GONE);
                    View eraser = (ImageView) featureView.getView().findViewById(ViewIds.brushEraser);
                    eraser.setVisibility(View.GONE);
                }
                if (featureView.getHideSliders()) {
                    View scrollView = (MaxHeightScrollView) featureView.getView()
                            .findViewById(ViewIds.filterGroupSlidersScrollView);
                    scrollView.setVisibility(View.GONE);
                }
                // The caller's callback runs only after every view change above, and it still runs
                // when standardSliders is false.
                callback.invoke();
                return Unit.INSTANCE;
            }
        }
        // The rebuild action is handed to the superclass's hide, which decides when it runs.
        super.hide(new OpenAction());
    }
    
    @java.lang.Override()
    public void hide(@org.jetbrains.annotations.NotNull()
    kotlin.jvm.functions.Function0<kotlin.Unit> callback) {
        // Closing goes to the superclass's show with the caller's callback unchanged.
        super.show(callback);
    }
    
    public void setVisible(boolean isVisible) {
        // Uses GONE rather than INVISIBLE, so the hidden panel gives up its layout space.
        getView().setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
    
    public FilterGroupFeatureView(@org.jetbrains.annotations.NotNull()
    android.content.Context context, @org.jetbrains.annotations.NotNull()
    editor.view.EditorView editorView, @org.jetbrains.annotations.NotNull()
    app.editor.feature.base.FilterGroupFeature<?> feature, @org.jetbrains.annotations.NotNull()
    app.editor.model.ToolModel toolModel) {
        // Title and icon come from the tool model, while layoutId and toolContainerId are fixed to
        // the filter-group layout.
        super(context, editorView, toolModel.getTitle(), toolModel.getIcon());
        this.feature = feature;
        this.toolModel = toolModel;
        this.layoutId = Layouts.layout_filter_group_tool;
        this.toolContainerId = ViewIds.filterGroupToolContainer;
        this.standardSliders = true;
        this.showBrushEraser = true;
    }
}
