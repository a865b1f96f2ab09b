package app.editor.fx.base;

import com.norrebex.gradient.photo.photoeditor.domain.AdjustableFilterParam;
import com.norrebex.gradient.photo.photoeditor.domain.FilterParam;
import com.norrebex.gradient.photo.photoeditor.domain.ImageFilter;

import app.editor.fx.FxFeatureViewImpl;
import app.editor.fx.FxView;
import app.editor.model.FilterToolModel;
import app.editor.model.ToolModel;
import app.editor.model.ToolType;
import editor.view.EditorView;

import e.Metadata;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

@Metadata(bv = {1, 0, 3}, d1 = {"\0l\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u000f\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010$\n\u0002\u0010\u000e\n\u0002\u0010\0\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010!\n\u0002\u0018\u0002\n\u0002\b\u0003\b&\u0018\0*\u000e\b\0\u0010\u0001*\b\u0012\u0004\u0012\u0002H\u00030\u0002*\b\b\u0001\u0010\u0003*\u00020\u00042\u00020\u0005B\u0015\u0012\u0006\u0010\u0006\u001a\u00020\u0007\u0012\u0006\u0010\b\u001a\u00020\t\u00a2\u0006\u0002\u0010\nJ\u0016\u0010\u0018\u001a\u00020\u00192\f\u0010\u001a\u001a\b\u0012\u0004\u0012\u00020\u00190\u001bH\u0016J\u0018\u0010\u001c\u001a\u00020\u001d2\u0006\u0010\u001e\u001a\u00020\u001d2\u0006\u0010\u001f\u001a\u00020 H\u0002J\r\u0010!\u001a\u00028\0H&\u00a2\u0006\u0002\u0010\u0014J\b\u0010\"\u001a\u00020\u0019H\u0016J(\u0010#\u001a\u00020$2\u0006\u0010%\u001a\u00020&2\u0016\u0010'\u001a\u0012\u0012\u0004\u0012\u00020)\u0012\u0004\u0012\u00020*0(j\u0002`+H&J\b\u0010,\u001a\u00020\u0019H\u0016J\b\u0010-\u001a\u00020\u0019H\u0016J'\u0010.\u001a\u0012\u0012\u0004\u0012\u00020)\u0012\u0004\u0012\u00020*0(j\u0002`+2\b\u0010%\u001a\u0004\u0018\u00010&H\0\u00a2\u0006\u0002\b/J7\u00100\u001a\u000e\u0012\b\u0012\u0006\u0012\u0002\b\u000302\u0018\u0001012\b\u0010%\u001a\u0004\u0018\u00010&2\n\u00103\u001a\u0006\u0012\u0002\b\u0003022\u0006\u0010\u001f\u001a\u00020 H\0\u00a2\u0006\u0002\b4R\u000e\u0010\b\u001a\u00020\tX\u0082\u0004\u00a2\u0006\u0002\n\0R\u0014\u0010\u0006\u001a\u00020\u0007X\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u000b\u0010\fR\u0018\u0010\r\u001a\u00028\u0001X\u00a6\u000e\u00a2\u0006\f\u001a\u0004\b\u000e\u0010\u000f\"\u0004\b\u0010\u0010\u0011R\u001e\u0010\u0012\u001a\u0004\u0018\u00018\0X\u0080\u000e\u00a2\u0006\u0010\n\u0002\u0010\u0017\u001a\u0004\b\u0013\u0010\u0014\"\u0004\b\u0015\u0010\u0016\u00a8\u00065"}, d2 = {"Lcom/norrebex/gradient/photo/editor/feature/fx/effects/base/ImageFilterEffect;",
        "V", "Lcom/norrebex/gradient/photo/editor/feature/fx/effects/base/ImageFilterView;", "T",
        "Lcom/norrebex/gradient/photo/editor/model/ToolModel;",
        "Lcom/norrebex/gradient/photo/editor/feature/fx/effects/base/Effect;", "tool",
        "Lcom/norrebex/gradient/photo/editor/model/Tools;", "editorView",
        "Lcom/norrebex/gradient/photo/editor/view/EditorView;",
        "(Lcom/norrebex/gradient/photo/editor/model/Tools;Lcom/norrebex/gradient/photo/editor/view/EditorView;)V",
        "getTool", "()Lcom/norrebex/gradient/photo/editor/model/Tools;", "toolModel", "getToolModel",
        "()Lcom/norrebex/gradient/photo/editor/model/ToolModel;", "setToolModel",
        "(Lcom/norrebex/gradient/photo/editor/model/ToolModel;)V", "view", "getView$editor_release",
        "()Lcom/norrebex/gradient/photo/editor/feature/fx/effects/base/ImageFilterView;",
        "setView$editor_release",
        "(Lcom/norrebex/gradient/photo/editor/feature/fx/effects/base/ImageFilterView;)V",
        "Lcom/norrebex/gradient/photo/editor/feature/fx/effects/base/ImageFilterView;", "close", "", "callback",
        "Lkotlin/Function0;", "copyAdjustableFilterParamWithProgress",
        "Lcom/norrebex/gradient/photo/photoeditor/domain/AdjustableFilterParam;", "param", "progress", "",
        "createView", "forceClose", "getFilter", "Lcom/norrebex/gradient/photo/photoeditor/domain/ImageFilter;",
        "model", "Lcom/norrebex/gradient/photo/editor/model/FilterToolModel;", "params", "", "", "",
        "Lcom/norrebex/gradient/photo/photoeditor/domain/ImageFilterParams;", "hideUi", "showUi",
        "toolModelToMapOfParams", "toolModelToMapOfParams$editor_release", "updateToolModelParam", "",
        "Lcom/norrebex/gradient/photo/photoeditor/domain/FilterParam;", "toolModelParams",
        "updateToolModelParam$editor_release", "editor_release"}, k = 1, mv = {1, 4, 0})
public abstract class ImageFilterEffect<V extends ImageFilterView<T>, T extends ToolModel> extends Effect {
    public V view;
    public final EditorView editorView;

    public abstract T getToolModel();

    public abstract void setToolModel(T toolModel);

    // Adjustable params map to their default progress, all others to their default value.
    public final Map<String, Object> toolModelToMapOfParams$editor_release(FilterToolModel model) {
        if (model != null) {
            Iterable iterable = model.getParams();
            Collection collection = new ArrayList<>(g.k.a.e.e.s.f.a(iterable, 10));
            for (FilterParam param : (Iterable<FilterParam>) iterable) {
                Pair pair;
                if (param instanceof AdjustableFilterParam) {
                    String name = param.getName();
                    Integer progress = ((AdjustableFilterParam) param).defaultToFilterProgress();
                    pair = new Pair<>(name, progress);
                } else {
                    String name = param.getName();
                    Object defaultValue = param.getDefault();
                    pair = new Pair<>(name, defaultValue);
                }
                collection.add(pair);
            }
            return MapsKt.toMap(collection);
        }
        return MapsKt.emptyMap();
    }

    public final Map<String, Object> toolModelToMapOfParams(FilterToolModel model) {
        return toolModelToMapOfParams$editor_release(model);
    }

    // The changed parameters arrive as the whole new tool model.
    public final void updateToolModelParam(T toolModel) {
        setToolModel(toolModel);
    }

    public abstract V createView();

    @Override
    public void showUi() {
        this.view = this.createView();
        V view = this.view;
        if (view != null) {
            Function0<Unit> openView = new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    V currentView = ImageFilterEffect.this.view;
                    if (currentView != null) {
                        currentView.open(getToolModel());
                    }
                    return Unit.INSTANCE;
                }
            };
            ImageFilterEffectView baseView = (ImageFilterEffectView) view;
            FxView fxView = baseView.fxView;
            EffectLayoutInflater inflater = new EffectLayoutInflater(baseView, openView);
            ((FxFeatureViewImpl) fxView).attach(inflater);
        }

    }

    @Override
    public void hideUi() {
        V view = this.view;
        if (view != null) {
            view.close();
        }

    }

    @Override
    public void close(Function0<Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.editorView.showEmptyState();
        callback.invoke();
    }

    @Override
    public void forceClose() {
        this.editorView.showEmptyState();
    }

    public abstract ImageFilter getFilter(FilterToolModel model, Map<String, ? extends Object> params);

    public ImageFilterEffect(ToolType tool, EditorView editorView) {
        super(tool);
        Intrinsics.checkNotNullParameter(tool, "tool");
        Intrinsics.checkNotNullParameter(editorView, "editorView");
        this.editorView = editorView;
    }
}
