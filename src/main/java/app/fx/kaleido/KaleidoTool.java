/*
 * Defines the kaleido effect as a group holding one filter with two adjustable params and a centre
 * point, and keeps the current group model as mutable state. Centre positions arrive through
 * PositionUpdateAction or the view's callback and go to updateCenterControl. That method updates
 * the on-screen control, rebuilds the model with the new point and pushes a fresh filter group to
 * the feature. The editor's centre control is rebound after a drawing tool closes or finishes, and
 * hidden when one is selected.
 */
package app.fx.kaleido;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;

import com.norrebex.gradient.photo.photoeditor.domain.AdjustableFilterParam;
import com.norrebex.gradient.photo.photoeditor.domain.CenterControlFilterParam;
import com.norrebex.gradient.photo.photoeditor.domain.FilterParam;
import com.norrebex.gradient.photo.photoeditor.domain.ImageFilter;
import com.norrebex.gradient.photo.photoeditor.frontend.CenterControlView;

import app.billing.commands.ResourceProvider;
import app.core.services.PreferencesManager;
import app.editor.fx.FxFeature;
import app.editor.fx.FxFeatureViewImpl;
import app.editor.fx.FxView;
import app.editor.fx.base.ImageFilterGroupEffect;
import app.editor.fx.base.ImageFilterView;
import app.editor.model.FilterGroupToolModel;
import app.editor.model.FilterToolModel;
import app.editor.model.ToolModel;
import app.editor.model.ToolType;
import app.res.string.DrawableRes;
import app.res.string.StringIds;
import app.util.CoroutineUtils;
import editor.view.EditorView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class KaleidoTool extends ImageFilterGroupEffect {

    public final Context context;
    public final ToolType tool;
    public final PreferencesManager preferencesManager;
    public final FxView fxView;
    public final EditorView editorView;
    public final FxFeature feature;

    /**
     * Replaced rather than edited in place: updateCenterControl and setToolModel assign a new
     * model. It starts as the group built in the constructor.
     */
    public FilterGroupToolModel currentModel;

    @Override
    public ImageFilterView createView() {
        // Each call creates a new controller that reports back to this tool.
        return new KaleidoEffectController(this.context, this.preferencesManager, this, this.fxView);
    }

    @Override
    public ToolModel getToolModel() {
        return this.currentModel;
    }

    @Override
    public void onDrawingToolDone(ToolModel toolModel, Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(toolModel, "toolModel");
        // Base handling runs first; the centre control is then rebound so that drags again reach
        // updateCenterControl under this model's name.
        super.onDrawingToolDone(toolModel, bitmap);

        // mask 2: the second argument takes its default value
        CoroutineUtils.bindEditorCenterControl(editorView, CenterControlView.Mode.DEFAULT,
                null,
                new PositionUpdateAction(KaleidoTool.this, toolModel), 2, null);
    }

    @Override
    public void setToolModel(ToolModel toolModel) {
        // Only a FilterGroupToolModel is accepted; any other model type fails the cast with
        // ClassCastException.
        Intrinsics.checkNotNullParameter(toolModel, "<set-?>");
        currentModel = (FilterGroupToolModel) toolModel;
    }

    @Override
    public ImageFilter getFilter(FilterToolModel model, Map params) {
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(params, "params");
        // The model is not consulted; the filter depends only on the params map.
        return new ImageFilter.AdjustableFilter.Kaleido(params);
    }

    /**
     * Hides the centre control once base selection handling returns.
     */
    @Override
    public void onDrawingToolSelected(int i, int i2, Bitmap bitmap) {
        super.onDrawingToolSelected(i, i2, null);
        editorView.hideCenterControl();
    }

    @Override
    public void onDrawingToolClose(ToolModel toolModel) {
        super.onDrawingToolClose(toolModel);
        // Same rebinding as after onDrawingToolDone, so closing a drawing tool restores centre
        // tracking.
        CoroutineUtils.bindEditorCenterControl(editorView, CenterControlView.Mode.DEFAULT,
                null,
                new PositionUpdateAction(KaleidoTool.this, toolModel), 2, null);
    }

    @Override
    public ToolType getTool() {
        return this.tool;
    }

    /**
     * Runs for every reported position, so each call both mirrors the point on the control and
     * rebuilds the model and the filter.
     */
    public final void updateCenterControl(PointF normalizedPosition, String toolName) {
        Intrinsics.checkNotNullParameter(normalizedPosition, "normalizedPosition");
        Intrinsics.checkNotNullParameter(toolName, "toolName");

        // When view is null, the on-screen control is skipped but the model and filter still
        // update; a non-null view must be a KaleidoEffectController or the cast throws.
        KaleidoEffectControl controller = (KaleidoEffectControl) view;
        if (controller != null) {
            KaleidoEffectController effectController = (KaleidoEffectController) controller;
            ((FxFeatureViewImpl) effectController.fxView).updateCenterControl(normalizedPosition);
        }

        FilterGroupToolModel activeModel = currentModel;
        Iterable filters = activeModel.getFilters();
        List updatedFilters = new ArrayList();

        Iterator imageFilterGroup = filters.iterator();

        FilterToolModel model;
        // Rebuilds the filter list in order and replaces only filters named toolName; others are
        // kept as they are. With the constructor's model, the group and its single filter take
        // their names from the same string resource, so a group model's name matches that filter.
        while (imageFilterGroup.hasNext()) {
            model = (FilterToolModel) imageFilterGroup.next();
            if (Intrinsics.areEqual(model.getName(), toolName)) {

                // the center control params are taken from the first filter of the group
                Iterable filterList = ((FilterToolModel) currentModel.getFilters().get(0)).getParams();
                // The computed size only sets the list's initial capacity.
                Collection modelFilterList = new ArrayList(CoroutineUtils.sizeOrDefault(filterList, 10));
                Iterator personalFiltersParamsItem = filterList.iterator();

                while (personalFiltersParamsItem.hasNext()) {
                    Object paramItem = personalFiltersParamsItem.next();
                    // Each centre param is swapped for one at the new position that keeps the same
                    // name and title; other params pass through in order.
                    if (paramItem instanceof CenterControlFilterParam) {
                        paramItem = new CenterControlFilterParam(((FilterParam)paramItem).getName(), ((FilterParam)paramItem).getTitle(), normalizedPosition);
                    }

                    modelFilterList.add((FilterParam)paramItem);
                }

                model = FilterToolModel.copy$default(model, null, null, null, 0, 0, CollectionsKt.toList(modelFilterList), 31);
            }

            if (model != null) {
                updatedFilters.add(model);
            }
        }

        // If no filter matched, the group is rebuilt with unchanged filters and the filter is
        // still pushed.
        FilterGroupToolModel newModel = FilterGroupToolModel.copy(activeModel, null, null, null, 0, 0, updatedFilters, 31);

        Intrinsics.checkNotNullParameter(newModel, "<set-?>");
        currentModel = newModel;

        // The filter is built from the newly assigned model, so it carries the new centre point.
        ImageFilter imageFilterGroup1 = createFilterGroupByToolModel(currentModel);
        FxFeature.updateFilter$default(feature, imageFilterGroup1, null, 2);
    }

    /**
     * Stores its collaborators and builds the starting model: a KALEIDO group whose single KALEIDO
     * filter uses the same label and icon as the group.
     */
    public KaleidoTool(Context context, ToolType tool, ResourceProvider resourceManager, PreferencesManager preferencesManager, FxView fxView, EditorView editorView, FxFeature feature) {
        super(context, tool, editorView, fxView, preferencesManager, feature);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(tool, "tool");
        Intrinsics.checkNotNullParameter(resourceManager, "resourceManager");
        Intrinsics.checkNotNullParameter(preferencesManager, "preferencesManager");
        Intrinsics.checkNotNullParameter(fxView, "fxView");
        Intrinsics.checkNotNullParameter(editorView, "editorView");
        Intrinsics.checkNotNullParameter(feature, "feature");
        this.context = context;
        this.tool = tool;
        this.preferencesManager = preferencesManager;
        this.fxView = fxView;
        this.editorView = editorView;
        this.feature = feature;

        String name;
        int icon;
        ToolType groupTool;
        String groupName = resourceManager.getString(StringIds.label_edit_tool_kaleido);
        int groupIcon = DrawableRes.ic_edit_broken_glass;
        groupTool = ToolType.KALEIDO;
        name = resourceManager.getString(StringIds.label_edit_tool_kaleido);
        icon = DrawableRes.ic_edit_broken_glass;
        ToolType modelTool = ToolType.KALEIDO;
        FilterToolModel firstModel = new FilterToolModel(
                modelTool, name, null, icon, 0, null, 52, null);


        // updateCenterControl keeps this order when it rewrites the list.
        FilterParam[] params = new FilterParam[3];

        String paramTitle = resourceManager.getString(StringIds.label_edit_param_kaleido);
        params[0] = new AdjustableFilterParam("kaleido", paramTitle, 0, 0, 100, 20, 0, null, null, 448, null);
        paramTitle = resourceManager.getString(StringIds.label_edit_param_slice);

        params[1] = new AdjustableFilterParam("slice", paramTitle, 0, 0, 100, 20, 0, null, null, 448, null);
        // Starting centre is (0.5, 0.5); KaleidoEffectController.bind reads this default to place
        // the control, and updates replace it with reported positions.
        params[2] = new CenterControlFilterParam("centerControl", "", new PointF(0.5F, 0.5F));
        // There is only one filter, and it is also the first filter, whose params the centre
        // update reads.
        List groupFilters = CoroutineUtils.asList(firstModel.withParams(params));

        this.currentModel = new FilterGroupToolModel(groupTool, groupName, null, groupIcon, 0, groupFilters, 20, null);

    }
}
