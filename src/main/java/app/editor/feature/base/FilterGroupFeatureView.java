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

@Metadata(bv = {1, 0, 3}, d1 = "\0`\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\u0002\b\u0003\n\u0002\u0010\b\n\u0002\b\r\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0002\b\u0006\b&\u0018\u00002\u00020\u00012\u00020\u0002B)\u0012\u0006\u0010\u0003\u001a\u00020\u0004\u0012\u0006\u0010\u0005\u001a\u00020\u0006\u0012\n\u0010\u0007\u001a\u0006\u0012\u0002\b\u00030\b\u0012\u0006\u0010\t\u001a\u00020\n\u00a2\u0006\u0002\u0010\u000bJ\u0018\u0010\u001e\u001a\u00020\u001f2\u0006\u0010 \u001a\u00020!2\u0006\u0010\"\u001a\u00020#H\u0002J\u0016\u0010$\u001a\u00020\u001f2\f\u0010%\u001a\b\u0012\u0004\u0012\u00020\u001f0&H\u0016J\u0016\u0010'\u001a\u00020\u001f2\f\u0010%\u001a\b\u0012\u0004\u0012\u00020\u001f0&H\u0016J\u0016\u0010(\u001a\u00020\u001f2\f\u0010)\u001a\b\u0012\u0004\u0012\u00020+0*H\u0002J\u0016\u0010,\u001a\u00020\u001f2\f\u0010%\u001a\b\u0012\u0004\u0012\u00020\u001f0&H\u0016J\u0010\u0010-\u001a\u00020\u001f2\u0006\u0010.\u001a\u00020\rH\u0016J\b\u0010/\u001a\u00020\u001fH\u0002J\b\u00100\u001a\u00020\u001fH\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0006X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0012\u0010\u0007\u001a\u0006\u0012\u0002\b\u00030\bX\u0082\u0004\u00a2\u0006\u0002\n\0R\u0014\u0010\f\u001a\u00020\rX\u0096D\u00a2\u0006\b\n\0\u001a\u0004\b\u000e\u0010\u000fR\u0014\u0010\u0010\u001a\u00020\u0011X\u0096D\u00a2\u0006\b\n\0\u001a\u0004\b\u0012\u0010\u0013R\u0014\u0010\u0014\u001a\u00020\u0011X\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0015\u0010\u0013R\u0014\u0010\u0016\u001a\u00020\rX\u0096D\u00a2\u0006\b\n\0\u001a\u0004\b\u0017\u0010\u000fR\u0014\u0010\u0018\u001a\u00020\rX\u0096D\u00a2\u0006\b\n\0\u001a\u0004\b\u0019\u0010\u000fR\u0014\u0010\u001a\u001a\u00020\rX\u0096D\u00a2\u0006\b\n\0\u001a\u0004\b\u001b\u0010\u000fR\u0014\u0010\u001c\u001a\u00020\u0011X\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u001d\u0010\u0013R\u000e\u0010\t\u001a\u00020\nX\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u00061", d2 = {"Lcom/norrebex/gradient/photo/editor/feature/base/FilterGroupFeatureView;", "Lcom/norrebex/gradient/photo/editor/feature/base/FeatureView;", "Lcom/norrebex/gradient/photo/editor/feature/base/FilterGroupView;", "context", "Landroid/content/Context;", "editorView", "Lcom/norrebex/gradient/photo/editor/view/EditorView;", "feature", "Lcom/norrebex/gradient/photo/editor/feature/base/FilterGroupFeature;", "toolModel", "Lcom/norrebex/gradient/photo/editor/model/ToolModel;", "(Landroid/content/Context;Lcom/norrebex/gradient/photo/editor/view/EditorView;Lcom/norrebex/gradient/photo/editor/feature/base/FilterGroupFeature;Lcom/norrebex/gradient/photo/editor/model/ToolModel;)V", "hideSliders", "", "getHideSliders", "()Z", "horizontalMargin", "", "getHorizontalMargin", "()I", "layoutId", "getLayoutId", "shouldHideEditorView", "getShouldHideEditorView", "showBrushEraser", "getShowBrushEraser", "standardSliders", "getStandardSliders", "toolContainerId", "getToolContainerId", "addViewForAdjustableParam", "", "filterName", "", "param", "Lcom/norrebex/gradient/photo/photoeditor/domain/AdjustableFilterParam;", "apply", "callback", "Lkotlin/Function0;", "close", "createSliders", "filters", "", "Lcom/norrebex/gradient/photo/editor/model/FilterToolModel;", "open", "setVisibility", "isVisible", "setupBrushEraser", "setupSliders", "editor_release"}, k = 1, mv = {1, 4, 0})
public abstract class FilterGroupFeatureView extends app.editor.feature.base.FeatureView implements app.editor.feature.base.ActionQueue {
    public boolean shouldHideEditorView2;
    public final int layoutId;
    public final int toolContainerId;
    public int horizontalMargin;
    public final boolean standardSliders;
    public final boolean showBrushEraser;
    public boolean hideSliders;
    public final app.editor.feature.base.FilterGroupFeature<?> feature;
    public final app.editor.model.ToolModel toolModel;
    
    // Adds one slider row for every adjustable parameter of the given filters
    public final void createSliders(java.util.List<app.editor.model.FilterToolModel> filters) {
        for (FilterToolModel filter : filters) {
            for (FilterParam param : filter.getParams()) {
                if (param instanceof AdjustableFilterParam) {
                    String filterName = filter.getName();
                    AdjustableFilterParam adjustableParam = (AdjustableFilterParam) param;
                    ConstraintLayout layout = getView();
                    View sliderItemLayout = LayoutInflater.from(layout.getContext())
                            .inflate(Layouts.item_tool_slider,
                            (LinearLayout) layout.findViewById(ViewIds.filterGroupSlidersContainer), false);
                    SimpleSliderView slider = (SimpleSliderView) sliderItemLayout.findViewById(ViewIds.multiSlider);
                    slider.setMin(adjustableParam.getMin());
                    slider.setMid(adjustableParam.getMid());
                    slider.setMax(adjustableParam.getMax());
                    slider.setStep(adjustableParam.getStep());
                    slider.setTag(new Pair(filterName, adjustableParam));
                    g.d.b.a.a.a((TextView) sliderItemLayout.findViewById(ViewIds.multiSliderToolName),
                            "sliderItemLayout.multiSliderToolName", adjustableParam);
                    TextView valueView = (TextView) sliderItemLayout.findViewById(ViewIds.multiSliderToolValue);
                    valueView.setText(String.valueOf(adjustableParam.getDefault().intValue()));
                    slider.setOnProgressChangeListener(new SliderProgressListener(layout, sliderItemLayout, this, adjustableParam, filterName));
                    slider.setProgress(adjustableParam.getDefault().intValue(), false);
                    ((LinearLayout) layout.findViewById(ViewIds.filterGroupSlidersContainer)).addView(sliderItemLayout);
                }
            }
        }
    }
    
    @java.lang.Override()
    public void postAction(@org.jetbrains.annotations.NotNull()
    kotlin.jvm.functions.Function0<kotlin.Unit> callback) {
        super.postAction(callback);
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
                if (featureView.getShowBrushEraser()) {
                    View container = (ConstraintLayout) featureView.getView().findViewById(ViewIds.brushEraserContainer);
                    container.setVisibility(View.VISIBLE);
                    View eraser = (ImageView) featureView.getView().findViewById(ViewIds.brushEraser);
                    eraser.setVisibility(View.VISIBLE);
                    ((ImageView) featureView.getView().findViewById(ViewIds.brushEraser)).setOnClickListener(new BrushEraserClickListener(featureView));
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
                callback.invoke();
                return Unit.INSTANCE;
            }
        }
        super.show(new OpenAction());
    }
    
    @java.lang.Override()
    public void hide(@org.jetbrains.annotations.NotNull()
    kotlin.jvm.functions.Function0<kotlin.Unit> callback) {
        super.postAction(callback);
    }
    
    public void setVisibility2(boolean isVisible) {
        getView().setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
    
    public FilterGroupFeatureView(@org.jetbrains.annotations.NotNull()
    android.content.Context context, @org.jetbrains.annotations.NotNull()
    editor.view.EditorView editorView, @org.jetbrains.annotations.NotNull()
    app.editor.feature.base.FilterGroupFeature<?> feature, @org.jetbrains.annotations.NotNull()
    app.editor.model.ToolModel toolModel) {
        super(context, editorView, toolModel.getTitle(), toolModel.getTool());
        this.feature = feature;
        this.toolModel = toolModel;
        this.layoutId = Layouts.layout_filter_group_tool;
        this.toolContainerId = ViewIds.filterGroupToolContainer;
        this.standardSliders = true;
        this.showBrushEraser = true;
    }
}
