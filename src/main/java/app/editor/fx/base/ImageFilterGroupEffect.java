package app.editor.fx.base;

import android.content.Context;
import android.graphics.Bitmap;

import com.norrebex.gradient.photo.photoeditor.domain.AdjustableFilterParam;
import com.norrebex.gradient.photo.photoeditor.domain.FilterParam;
import com.norrebex.gradient.photo.photoeditor.domain.FloatFilterParam;
import com.norrebex.gradient.photo.photoeditor.domain.ImageFilter;
import com.norrebex.gradient.photo.photoeditor.domain.IntFilterParam;

import app.core.services.PreferencesManager;
import app.editor.fx.FxFeature;
import app.editor.fx.FxFeatureViewImpl;
import app.editor.fx.FxView;
import app.editor.model.FilterGroupToolModel;
import app.editor.model.FilterToolModel;
import app.editor.model.ToolModel;
import app.editor.model.ToolType;
import editor.view.EditorView;
import app.photo.pipeline.operation.BitmapOperation;
import app.util.CoroutineUtils;

import e.Metadata;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.IntRange;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@Metadata(bv = {1, 0, 3}, d1 = "\0|\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\n\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0010\b\n\u0002\b\u0004\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\0\b&\u0018\0*\b\b\0\u0010\u0001*\u00020\u00022\u000e\u0012\u0004\u0012\u0002H\u0001\u0012\u0004\u0012\u00020\u00040\u0003B5\u0012\u0006\u0010\u0005\u001a\u00020\u0006\u0012\u0006\u0010\u0007\u001a\u00020\b\u0012\u0006\u0010\t\u001a\u00020\n\u0012\u0006\u0010\u000b\u001a\u00020\f\u0012\u0006\u0010\r\u001a\u00020\u000e\u0012\u0006\u0010\u000f\u001a\u00020\u0010\u00a2\u0006\u0002\u0010\u0011J$\u0010\u001d\u001a\u00020\u001e2\u001a\u0010\u001f\u001a\u0016\u0012\u0006\u0012\u0004\u0018\u00010\u0013\u0012\u0004\u0012\u00020!\u0012\u0004\u0012\u00020\u001e0 H\u0016J\u0016\u0010\"\u001a\u00020\u001e2\f\u0010\u001f\u001a\b\u0012\u0004\u0012\u00020\u001e0#H\u0016J\u0017\u0010$\u001a\u0004\u0018\u00010%2\u0006\u0010&\u001a\u00020\u0004H\u0010\u00a2\u0006\u0002\b'J\u0015\u0010(\u001a\u00020\u001e2\u0006\u0010&\u001a\u00020)H\u0010\u00a2\u0006\u0002\b*J\u001f\u0010+\u001a\u00020\u001e2\u0006\u0010&\u001a\u00020)2\b\u0010,\u001a\u0004\u0018\u00010\u0013H\u0010\u00a2\u0006\u0002\b-J$\u0010.\u001a\u00020\u001e2\u0006\u0010/\u001a\u0002002\u0006\u00101\u001a\u0002002\n\b\u0002\u0010\u0018\u001a\u0004\u0018\u00010\u0013H\u0016J$\u00102\u001a\u00020\u001e2\u0006\u00103\u001a\u0002002\u0006\u00104\u001a\u0002052\n\u00106\u001a\u0006\u0012\u0002\b\u000307H\u0016R\u000e\u0010\u0005\u001a\u00020\u0006X\u0082\u0004\u00a2\u0006\u0002\n\0R\u001c\u0010\u0012\u001a\u0004\u0018\u00010\u0013X\u0084\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0014\u0010\u0015\"\u0004\b\u0016\u0010\u0017R\u000e\u0010\t\u001a\u00020\nX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u000f\u001a\u00020\u0010X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u000b\u001a\u00020\fX\u0082\u0004\u00a2\u0006\u0002\n\0R\u001c\u0010\u0018\u001a\u0004\u0018\u00010\u0013X\u0084\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0019\u0010\u0015\"\u0004\b\u001a\u0010\u0017R\u000e\u0010\r\u001a\u00020\u000eX\u0082\u0004\u00a2\u0006\u0002\n\0R\u0014\u0010\u0007\u001a\u00020\bX\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u001b\u0010\u001c\u00a8\u00068", d2 = {"Lcom/norrebex/gradient/photo/editor/feature/fx/effects/base/ImageFilterGroupEffect;",
        "V", "Lcom/norrebex/gradient/photo/editor/feature/fx/effects/base/ImageFilterGroupView;",
        "Lcom/norrebex/gradient/photo/editor/feature/fx/effects/base/ImageFilterEffect;",
        "Lcom/norrebex/gradient/photo/editor/model/FilterGroupToolModel;", "context",
        "Landroid/content/Context;", "tool", "Lcom/norrebex/gradient/photo/editor/model/Tools;", "editorView",
        "Lcom/norrebex/gradient/photo/editor/view/EditorView;", "fxView",
        "Lcom/norrebex/gradient/photo/editor/feature/fx/FxView;", "preferencesManager",
        "Lcom/norrebex/gradient/photo/core/model/PreferencesManager;", "feature",
        "Lcom/norrebex/gradient/photo/editor/feature/fx/FxFeature;",
        "(Landroid/content/Context;Lcom/norrebex/gradient/photo/editor/model/Tools;Lcom/norrebex/gradient/photo/editor/view/EditorView;Lcom/norrebex/gradient/photo/editor/feature/fx/FxView;Lcom/norrebex/gradient/photo/core/model/PreferencesManager;Lcom/norrebex/gradient/photo/editor/feature/fx/FxFeature;)V",
        "drawingMask", "Landroid/graphics/Bitmap;", "getDrawingMask", "()Landroid/graphics/Bitmap;", "setDrawingMask",
        "(Landroid/graphics/Bitmap;)V", "mask", "getMask", "setMask", "getTool",
        "()Lcom/norrebex/gradient/photo/editor/model/Tools;", "apply", "", "callback", "Lkotlin/Function2;",
        "Lcom/norrebex/gradient/photo/photoeditor/v2/backend/pipeline/Bitmap2BitmapOperation;", "close",
        "Lkotlin/Function0;", "createFilterGroupByToolModel",
        "Lcom/norrebex/gradient/photo/photoeditor/domain/ImageFilter;", "toolModel",
        "createFilterGroupByToolModel$editor_release", "onDrawingToolClose",
        "Lcom/norrebex/gradient/photo/editor/model/ToolModel;", "onDrawingToolClose$editor_release",
        "onDrawingToolDone", "bitmap", "onDrawingToolDone$editor_release", "onDrawingToolSelected", "width", "",
        "height", "onMultiProgressSelected", "progress", "toolName", "", "filterParam",
        "Lcom/norrebex/gradient/photo/photoeditor/domain/FilterParam;", "editor_release"}, k = 1, mv = {1, 4, 0})
public abstract class ImageFilterGroupEffect<V extends ImageFilterGroupView> extends ImageFilterEffect<V, FilterGroupToolModel> {

    public final Context context;

    public final ToolType tool;

    public final EditorView editorView;

    public final FxView fxView;

    public final FxFeature feature;

    public Bitmap mask;

    public Bitmap drawingMask;

    public ImageFilterGroupEffect(Context context, ToolType tool, EditorView editorView, FxView fxView, PreferencesManager preferencesManager, FxFeature feature) {
        super(tool, editorView);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(tool, "tool");
        Intrinsics.checkNotNullParameter(editorView, "editorView");
        Intrinsics.checkNotNullParameter(fxView, "fxView");
        Intrinsics.checkNotNullParameter(preferencesManager, "preferencesManager");
        Intrinsics.checkNotNullParameter(feature, "feature");
        this.context = context;
        this.tool = tool;
        this.editorView = editorView;
        this.fxView = fxView;
        this.feature = feature;
    }

    // Default-argument bridge: bit 4 of defaults means the bitmap was omitted
    public static void onDrawingToolSelected$default(ImageFilterGroupEffect effect, int width, int height, Bitmap bitmap, int defaults, Object o) {
        if (o != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onDrawingToolSelected");
        }
        if ((defaults & 4) != 0) {
            bitmap = null;
        }
        effect.onDrawingToolSelected(width, height, bitmap);
    }

    @Override
    public ToolType getTool() {
        return this.tool;
    }

    public final void setMask(Bitmap bitmap) {
        this.mask = bitmap;
    }

    public ImageFilter createFilterGroupByToolModel$editor_release(FilterGroupToolModel toolModel) {
        Intrinsics.checkNotNullParameter(toolModel, "toolModel");
        Iterable filterTools = toolModel.getFilters();
        Collection filters = new ArrayList(CoroutineUtils.collectionSizeOrDefault(filterTools, 10));
        for (FilterToolModel filterTool : (Iterable<FilterToolModel>) filterTools) {
            filters.add(getFilter(filterTool, toolModelToMapOfParams(filterTool)));
        }
        return new ImageFilter.FilterGroup((List) filters, this.feature.getImage(), this.drawingMask);
    }

    public void onDrawingToolSelected(int width, int height, Bitmap bitmap) {
        Bitmap previousMask = this.drawingMask;
        this.drawingMask = null;
        ImageFilter filter = createFilterGroupByToolModel$editor_release(getToolModel());
        if (filter != null) {
            this.drawingMask = previousMask;
            // Once the filter has run, opens the drawing tool over its result
            final class DrawingCallback extends Lambda implements Function1 {
                @Override
                public Object invoke(Object o) {
                    Bitmap result = (Bitmap) o;
                    ((FxFeatureViewImpl) ImageFilterGroupEffect.this.fxView).hideFxContainer();
                    ImageFilterGroupEffect<V> effect = ImageFilterGroupEffect.this;
                    EditorView view = effect.editorView;
                    ToolModel toolModel = effect.getToolModel();
                    ImageFilterGroupEffect<V> owner = ImageFilterGroupEffect.this;
                    Bitmap currentMask = owner.mask;
                    OnDrawingToolCloseFunction onClose = new OnDrawingToolCloseFunction(owner);
                    CoroutineUtils.showDrawingTool$default(view, toolModel, result, currentMask, null, false, new OnDrawingToolDoneFunction(ImageFilterGroupEffect.this), onClose, 24, null);
                    return Unit.INSTANCE;
                }

                public DrawingCallback(Bitmap mask) {
                    super(1);
                }
            }
            this.feature.runFilter(filter, new DrawingCallback(previousMask));
        }
    }

    public void onMultiProgressSelected(int progress, String toolName, FilterParam<?> filterParam) {
        Intrinsics.checkNotNullParameter(toolName, "toolName");
        Intrinsics.checkNotNullParameter(filterParam, "filterParam");
        FilterGroupToolModel toolModel = getToolModel();
        Iterable filterTools = getToolModel().getFilters();
        ArrayList newFilterTools = new ArrayList<>();
        Iterator it = filterTools.iterator();
        while (it.hasNext()) {
            FilterToolModel filterTool = (FilterToolModel) it.next();
            FilterToolModel updatedTool = null;
            if (Intrinsics.areEqual((Object) filterTool.getName(), (Object) toolName)) {
                Intrinsics.checkNotNullParameter(filterParam, "toolModelParams");
                Iterable params = filterTool.getParams();
                Collection newParams = new ArrayList<>(CoroutineUtils.collectionSizeOrDefault(params, 10));
                for (FilterParam param : (Iterable<FilterParam>) params) {
                    if (Intrinsics.areEqual((Object) param.getName(), (Object) filterParam.getName())) {
                        if (param instanceof AdjustableFilterParam) {
                            AdjustableFilterParam adjustableParam = (AdjustableFilterParam) param;
                            String name = adjustableParam.getName();
                            String title = adjustableParam.getTitle();
                            int min = adjustableParam.getMin();
                            int mid = adjustableParam.getMid();
                            int max = adjustableParam.getMax();
                            int rangeStart = adjustableParam.getMin();
                            int value = CoroutineUtils.coerceIn(new IntRange(rangeStart, adjustableParam.getMax()), progress);
                            int step = adjustableParam.getStep();
                            Map<Integer, String> labels = adjustableParam.getLabels();
                            List<Integer> keyPoints = adjustableParam.getKeyPoints();
                            param = new AdjustableFilterParam(name, title, min, mid, max, value, step, keyPoints, labels);
                        } else if (param instanceof IntFilterParam) {
                            param = new IntFilterParam(param.getName(), param.getTitle(), progress);
                        } else if (param instanceof FloatFilterParam) {
                            float floatValue = (float) progress;
                            param = new FloatFilterParam(param.getName(), param.getTitle(), floatValue);
                        }
                    }
                    newParams.add(param);
                }
                List paramList = CollectionsKt.toList(newParams);
                if (paramList != null) {
                    updatedTool = FilterToolModel.copy$default(filterTool, null, null, null, 0, 0, paramList, 31);
                }
            } else {
                updatedTool = filterTool;
            }
            if (updatedTool != null) {
                newFilterTools.add(updatedTool);
            }
        }
        updateToolModelParam(FilterGroupToolModel.copy$default(toolModel, null, null, null, 0, 0, newFilterTools, 31));
        ImageFilter filter = createFilterGroupByToolModel$editor_release(getToolModel());
        if (filter != null) {
            FxFeature.applyFilter$default(this.feature, filter, null, 2);
        }
    }

    @Override
    public void close(Function0<Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        super.close(callback);
        this.drawingMask = null;
        this.mask = null;
        this.editorView.hideProgress();
    }

    @Override
    public void apply(Function2<? super Bitmap, ? super BitmapOperation, Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        ImageFilter filter = createFilterGroupByToolModel$editor_release(getToolModel());
        if (filter != null) {
            this.feature.apply(filter, new ApplyCallback(filter, this, callback));
        }
    }

    public void onDrawingToolDone$editor_release(ToolModel toolModel, Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(toolModel, "toolModel");
        this.editorView.showNode(toolModel);
        ((FxFeatureViewImpl) this.fxView).showFxContainer();
        this.drawingMask = bitmap;
        Effect.apply$default(this, null, 1, null);
    }

    public void onDrawingToolClose$editor_release(ToolModel toolModel) {
        Intrinsics.checkNotNullParameter(toolModel, "toolModel");
        this.editorView.showNode(toolModel);
        ((FxFeatureViewImpl) this.fxView).showFxContainer();
        Effect.apply$default(this, null, 1, null);
    }

    // The names the effects override and call (the drawing tool's callbacks come through them).
    public ImageFilter createFilterGroupByToolModel(FilterGroupToolModel toolModel) {
        return createFilterGroupByToolModel$editor_release(toolModel);
    }

    public void onDrawingToolDone(ToolModel toolModel, Bitmap bitmap) {
        onDrawingToolDone$editor_release(toolModel, bitmap);
    }

    public void onDrawingToolClose(ToolModel toolModel) {
        onDrawingToolClose$editor_release(toolModel);
    }
}
