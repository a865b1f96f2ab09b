package app.editor.prism;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;

import com.norrebex.gradient.photo.photoeditor.domain.AdjustableFilterParam;
import com.norrebex.gradient.photo.photoeditor.domain.CenterControlFilterParam;
import com.norrebex.gradient.photo.photoeditor.domain.FilterParam;
import com.norrebex.gradient.photo.photoeditor.domain.FloatFilterParam;
import com.norrebex.gradient.photo.photoeditor.domain.ImageFilter;
import com.norrebex.gradient.photo.photoeditor.frontend.CenterControlView;

import e.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import g.k.a.e.e.s.f;
import app.billing.commands.ResourceProvider;
import app.core.services.PreferencesManager;
import app.res.string.DrawableRes;
import app.res.string.StringIds;
import app.editor.fx.FxFeature;
import app.editor.fx.FxFeatureViewImpl;
import app.editor.fx.FxView;
import app.editor.fx.base.ImageFilterGroupEffect;
import app.editor.fx.base.ImageFilterView;
import app.editor.model.FilterGroupToolModel;
import app.editor.model.FilterToolModel;
import app.editor.model.ToolModel;
import app.editor.model.ToolType;
import editor.view.EditorView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

@Metadata(bv = {1, 0, 3}, d1 = "\0\u0098\u0001\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0007\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010$\n\u0002\u0010\u000e\n\u0002\u0010\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0010\b\n\u0002\b\u0006\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001B=\u0012\u0006\u0010\u0003\u001a\u00020\u0004\u0012\u0006\u0010\u0005\u001a\u00020\u0006\u0012\u0006\u0010\u0007\u001a\u00020\b\u0012\u0006\u0010\t\u001a\u00020\n\u0012\u0006\u0010\u000b\u001a\u00020\f\u0012\u0006\u0010\r\u001a\u00020\u000e\u0012\u0006\u0010\u000f\u001a\u00020\u0010\u00a2\u0006\u0002\u0010\u0011J$\u0010\u001c\u001a\u00020\u001d2\u001a\u0010\u001e\u001a\u0016\u0012\u0006\u0012\u0004\u0018\u00010 \u0012\u0004\u0012\u00020!\u0012\u0004\u0012\u00020\u001d0\u001fH\u0016J\b\u0010\"\u001a\u00020\u0002H\u0016J(\u0010#\u001a\u00020$2\u0006\u0010%\u001a\u00020&2\u0016\u0010'\u001a\u0012\u0012\u0004\u0012\u00020)\u0012\u0004\u0012\u00020*0(j\u0002`+H\u0016J\u0016\u0010,\u001a\u00020\u001d2\u0006\u0010-\u001a\u00020.2\u0006\u0010/\u001a\u00020)J\u0015\u00100\u001a\u00020\u001d2\u0006\u0010\u0016\u001a\u000201H\u0010\u00a2\u0006\u0002\b2J\u001f\u00103\u001a\u00020\u001d2\u0006\u0010\u0016\u001a\u0002012\b\u00104\u001a\u0004\u0018\u00010 H\u0010\u00a2\u0006\u0002\b5J\"\u00106\u001a\u00020\u001d2\u0006\u00107\u001a\u0002082\u0006\u00109\u001a\u0002082\b\u0010:\u001a\u0004\u0018\u00010 H\u0016J\u0016\u0010;\u001a\u00020\u001d2\u0006\u0010<\u001a\u00020\u00132\u0006\u0010/\u001a\u00020)J\u0010\u0010=\u001a\u00020\u001d2\u0006\u0010\u0016\u001a\u000201H\u0002R\u000e\u0010\u0012\u001a\u00020\u0013X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\r\u001a\u00020\u000eX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u000f\u001a\u00020\u0010X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u000b\u001a\u00020\fX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\t\u001a\u00020\nX\u0082\u0004\u00a2\u0006\u0002\n\0R\u0014\u0010\u0005\u001a\u00020\u0006X\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0014\u0010\u0015R\u001a\u0010\u0016\u001a\u00020\u0017X\u0096\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0018\u0010\u0019\"\u0004\b\u001a\u0010\u001b\u00a8\u0006>", d2 = {"Lcom/norrebex/gradient/photo/editor/feature/fx/effects/prism/PrismEffect;",
        "Lcom/norrebex/gradient/photo/editor/feature/fx/effects/base/ImageFilterGroupEffect;",
        "Lcom/norrebex/gradient/photo/editor/feature/fx/effects/prism/PrismView;", "context",
        "Landroid/content/Context;", "tool", "Lcom/norrebex/gradient/photo/editor/model/Tools;",
        "resourceManager", "Lcom/norrebex/gradient/photo/android/core/model/ResourceManager;",
        "preferencesManager", "Lcom/norrebex/gradient/photo/core/model/PreferencesManager;", "fxView",
        "Lcom/norrebex/gradient/photo/editor/feature/fx/FxView;", "editorView",
        "Lcom/norrebex/gradient/photo/editor/view/EditorView;", "feature",
        "Lcom/norrebex/gradient/photo/editor/feature/fx/FxFeature;",
        "(Landroid/content/Context;Lcom/norrebex/gradient/photo/editor/model/Tools;Lcom/norrebex/gradient/photo/android/core/model/ResourceManager;Lcom/norrebex/gradient/photo/core/model/PreferencesManager;Lcom/norrebex/gradient/photo/editor/feature/fx/FxView;Lcom/norrebex/gradient/photo/editor/view/EditorView;Lcom/norrebex/gradient/photo/editor/feature/fx/FxFeature;)V",
        "aspectRatio", "", "getTool", "()Lcom/norrebex/gradient/photo/editor/model/Tools;", "toolModel",
        "Lcom/norrebex/gradient/photo/editor/model/FilterGroupToolModel;", "getToolModel",
        "()Lcom/norrebex/gradient/photo/editor/model/FilterGroupToolModel;", "setToolModel",
        "(Lcom/norrebex/gradient/photo/editor/model/FilterGroupToolModel;)V", "apply", "", "callback",
        "Lkotlin/Function2;", "Landroid/graphics/Bitmap;",
        "Lcom/norrebex/gradient/photo/photoeditor/v2/backend/pipeline/Bitmap2BitmapOperation;", "createView",
        "getFilter", "Lcom/norrebex/gradient/photo/photoeditor/domain/ImageFilter;", "model",
        "Lcom/norrebex/gradient/photo/editor/model/FilterToolModel;", "params", "", "", "",
        "Lcom/norrebex/gradient/photo/photoeditor/domain/ImageFilterParams;", "onCenterControlProgress",
        "normalizedPosition", "Landroid/graphics/PointF;", "toolName", "onDrawingToolClose",
        "Lcom/norrebex/gradient/photo/editor/model/ToolModel;", "onDrawingToolClose$editor_release",
        "onDrawingToolDone", "bitmap", "onDrawingToolDone$editor_release", "onDrawingToolSelected", "width", "",
        "height", "mask", "onScaleControlChanged", "size", "showCenterControl", "editor_release"}, k = 1, mv = {1, 4, 0})
public final class PrismEffect extends ImageFilterGroupEffect {
    public FilterGroupToolModel toolModel;
    public float aspectRatio;
    public final Context context;
    public final ToolType tool;
    public final PreferencesManager preferencesManager;
    public final FxView fxView;
    public final EditorView editorView;
    public final FxFeature feature;

    @Override
    public ImageFilter getFilter(FilterToolModel model, Map params) {
        return new ImageFilter.AdjustableFilter.Prism(params);
    }

    @Override
    public ToolModel getToolModel() {
        return this.toolModel;
    }

    @Override
    public void setToolModel(ToolModel toolModel) {
        setToolModel((FilterGroupToolModel) toolModel);
    }

    public void setToolModel(FilterGroupToolModel toolModel) {
        this.toolModel = toolModel;
    }

    @Override
    public void onDrawingToolClose(ToolModel toolModel) {
        super.onDrawingToolClose(toolModel);
        this.editorView.bindCenterControl(CenterControlView.Mode.SCALE, new ScaleChangeHandler(this, toolModel), new PositionChangeHandler(this, toolModel));
    }

    @Override
    public void onDrawingToolSelected(int width, int height, Bitmap mask) {
        super.onDrawingToolSelected(width, height, null);
        this.editorView.hideCenterControl();
    }

    @Override
    public void onDrawingToolDone(ToolModel toolModel, Bitmap bitmap) {
        super.onDrawingToolDone(toolModel, bitmap);
        this.editorView.bindCenterControl(CenterControlView.Mode.SCALE, new ScaleChangeHandler(this, toolModel), new PositionChangeHandler(this, toolModel));
    }

    @Override
    public void apply(Function2 callback) {
        ImageFilter imageFilter = this.createFilterGroupByToolModel(this.toolModel);
        this.feature.renderFilter(imageFilter, new ApplyCallback(imageFilter, this, callback));
    }

    @Override
    public ImageFilterView createView() {
        return new PrismEffectView(this.context, this.preferencesManager, this, this.fxView);
    }

    @Override
    public ToolType getTool() {
        return this.tool;
    }

    public final void onScaleControlChanged(float size, String toolName) {
        FilterGroupToolModel groupModel = this.toolModel;
        Iterable filters = groupModel.getFilters();
        ArrayList newFilters = new ArrayList<>();
        for (FilterToolModel filter : (Iterable<FilterToolModel>) filters) {
            if (Intrinsics.areEqual(filter.getName(), toolName)) {
                Iterable params = ((FilterToolModel) this.toolModel.getFilters().get(0)).getParams();
                Collection newParams = new ArrayList<>(f.a(params, 10));
                for (FilterParam param : (Iterable<FilterParam>) params) {
                    if (param instanceof FloatFilterParam
                            && Intrinsics.areEqual(param.getName(), "center_control_size")) {
                        param = new FloatFilterParam(param.getName(), param.getTitle(), size);
                    }
                    newParams.add(param);
                }
                // mask 31: every field except the params keeps its current value
                filter = FilterToolModel.copy$default(filter, null, null, null, 0, 0, CollectionsKt.toList(newParams), 31);
            }
            if (filter != null) {
                newFilters.add(filter);
            }
        }

        this.setToolModel(FilterGroupToolModel.copy$default(groupModel, null, null, null, 0, 0, newFilters, 31));
        ImageFilter imageFilter = this.createFilterGroupByToolModel(this.toolModel);
        FxFeature.renderFilter$default(this.feature, imageFilter, null, 2);
    }

    public final void onCenterControlProgress(PointF normalizedPosition, String toolName) {
        PrismEffectViewContract view = (PrismEffectViewContract) this.view;
        if (view != null) {
            PrismEffectView effectView = (PrismEffectView) view;
            ((FxFeatureViewImpl) effectView.fxView).updateCenterControl(normalizedPosition);
        }

        FilterGroupToolModel groupModel = this.toolModel;
        Iterable filters = groupModel.getFilters();
        ArrayList newFilters = new ArrayList<>();
        for (FilterToolModel filter : (Iterable<FilterToolModel>) filters) {
            if (Intrinsics.areEqual(filter.getName(), toolName)) {
                Iterable params = ((FilterToolModel) this.toolModel.getFilters().get(0)).getParams();
                Collection newParams = new ArrayList<>(f.a(params, 10));
                for (FilterParam param : (Iterable<FilterParam>) params) {
                    if (param instanceof CenterControlFilterParam) {
                        param = new CenterControlFilterParam(param.getName(), param.getTitle(), normalizedPosition);
                    }
                    newParams.add(param);
                }
                // mask 31: every field except the params keeps its current value
                filter = FilterToolModel.copy$default(filter, null, null, null, 0, 0, CollectionsKt.toList(newParams), 31);
            }
            if (filter != null) {
                newFilters.add(filter);
            }
        }

        this.setToolModel(FilterGroupToolModel.copy$default(groupModel, null, null, null, 0, 0, newFilters, 31));
        ImageFilter imageFilter = this.createFilterGroupByToolModel(this.toolModel);
        FxFeature.renderFilter$default(this.feature, imageFilter, null, 2);
    }

    public PrismEffect(Context context, ToolType tool, ResourceProvider resourceManager, PreferencesManager preferencesManager, FxView fxView, EditorView editorView, FxFeature feature) {
        super(context, tool, editorView, fxView, preferencesManager, feature);
        this.context = context;
        this.tool = tool;
        this.preferencesManager = preferencesManager;
        this.fxView = fxView;
        this.editorView = editorView;
        this.feature = feature;
        this.aspectRatio = 1.0F;
        this.editorView.observeBounds(new Function1() {
            public Object invoke(Object value) {
                this.invoke((Rect) value);
                return Unit.INSTANCE;
            }

            public final void invoke(Rect it) {
                PrismEffect.this.aspectRatio = (float) it.width() / (float) it.height();
            }
        });
        String title = resourceManager.getString(StringIds.label_edit_tool_prism);
        int icon = DrawableRes.ic_zoom_blur;
        ToolType toolType = ToolType.PRISM;
        String filterTitle = resourceManager.getString(StringIds.label_edit_tool_prism);
        int filterIcon = DrawableRes.ic_zoom_blur;
        ToolType filterToolType = ToolType.PRISM;
        FilterToolModel prismFilter = new FilterToolModel(filterToolType, filterTitle, null, filterIcon, 0, null, 52, null);

        FilterParam[] params = new FilterParam[4];
        String sizeTitle = resourceManager.getString(StringIds.label_edit_param_blur_size);
        params[0] = new AdjustableFilterParam("size", sizeTitle, 0, 0, 100, 50, 0, null, null, 448, null);
        params[1] = new CenterControlFilterParam("centerControl", "", new PointF(0.5F, 0.5F));
        params[2] = new FloatFilterParam("center_control_size", "", 0.3F);
        float ratio = this.aspectRatio;
        params[3] = new FloatFilterParam("aspect_ratio", "", ratio);
        List filters = f.e(prismFilter.withParams(params));
        this.toolModel = new FilterGroupToolModel(toolType, title, null, icon, 0, filters, 20, null);
    }
}
