/*
 * Sets up the effects tool. The constructor builds a single group tool model that holds two
 * adjustable filters, sharpen and haze, with labels looked up through the resource provider. The
 * rest of the class stores and serves that model. getView builds a new EffectsFeatureView on each
 * call, so a new panel gets whatever model applyState or setToolModel stored last.
 */
package editor.feature.effects.ui;

import android.content.Context;

import com.norrebex.gradient.photo.photoeditor.domain.AdjustableFilterParam;
import com.norrebex.gradient.photo.photoeditor.domain.EditorLayer;
import com.norrebex.gradient.photo.photoeditor.domain.FilterParam;
import com.norrebex.gradient.photo.photoeditor.domain.Layer;

import app.billing.commands.CommandTag;
import app.billing.commands.ResourceProvider;
import app.core.services.FeatureMarker;
import app.res.string.DrawableRes;
import app.res.string.StringIds;
import app.editor.feature.base.ActionQueue;
import app.editor.feature.base.FilterGroupFeature;
import app.editor.model.EditorModule;
import app.editor.model.FilterGroupToolModel;
import app.editor.model.FilterToolModel;
import app.editor.model.ToolModel;
import app.editor.model.ToolType;
import editor.view.EditorView;
import app.photo.pipeline.operation.ImageFetchOperation;
import app.photo.render.retouch.RetoucherFactory;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

public final class EffectsFeature extends FilterGroupFeature<ActionQueue> implements CoroutineScope {
    public final Context context;
    public final EditorView editorView;
    /**
     * Unlike the other fields, this one can change. It starts as the group model built in the
     * constructor and is replaced whole by applyState or setToolModel. getState and getToolModel
     * both return it.
     */
    public ToolModel toolModel;

    /**
     * Every argument is passed to i_2.c after the super call. The context and editorView are kept
     * here so createView can build the panel.
     */
    public EffectsFeature(Context context, EditorView editorView, Layer layer, EditorLayer editorLayer, ImageFetchOperation imageFetchOperation, RetoucherFactory presetManagerFactory, ResourceProvider resourceManager, EditorModule router, CommandTag subscriptionsManager, FeatureMarker dispatchersProvider) {
        // The tool type is fixed to EFFECTS. resourceManager is the only argument not passed to
        // the super constructor; it is used below just for label lookups.
        super(context, ToolType.EFFECTS, editorView, layer, editorLayer, imageFetchOperation, presetManagerFactory, router, subscriptionsManager, dispatchersProvider);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(editorView, "editorView");
        Intrinsics.checkNotNullParameter(layer, "layer");
        Intrinsics.checkNotNullParameter(editorLayer, "editorLayer");
        Intrinsics.checkNotNullParameter(imageFetchOperation, "imageFetchOperation");
        Intrinsics.checkNotNullParameter(presetManagerFactory, "presetManagerFactory");
        Intrinsics.checkNotNullParameter(resourceManager, "resourceManager");
        Intrinsics.checkNotNullParameter(router, "router");
        Intrinsics.checkNotNullParameter(subscriptionsManager, "subscriptionsManager");
        Intrinsics.checkNotNullParameter(dispatchersProvider, "dispatchersProvider");
        this.context = context;
        this.editorView = editorView;
        String string = resourceManager.getString(StringIds.label_edit_tool_effects);
        int iconRes = DrawableRes.ic_filter_effects;
        ToolType tool = this.tool;
        // There are exactly two tools, sharpen first and haze second, and they are handed to
        // g.k.a.e.e.s.f.f in that order.
        FilterToolModel[] toolModels = new FilterToolModel[2];
        FilterToolModel sharpenModel = new FilterToolModel(ToolType.SHARPEN, resourceManager.getString(StringIds.label_edit_tool_sharpen), null, DrawableRes.ic_filter_details, 0, null, 52, null);
        FilterParam[] filterParamArr = new FilterParam[1];
        String string2 = resourceManager.getString(StringIds.label_edit_tool_sharpen);
        // This parameter is keyed "sharpen" and its label repeats the tool's title. The haze
        // parameter below is keyed "distance" but gets the same numeric arguments -50, 0 and 50.
        filterParamArr[0] = new AdjustableFilterParam("sharpen", string2, -50, 0, 50, 0, 0, null, null, 448, null);
        toolModels[0] = sharpenModel.withParams(filterParamArr);
        FilterToolModel hazeModel = new FilterToolModel(ToolType.HAZE, resourceManager.getString(StringIds.label_edit_tool_haze), null, DrawableRes.ic_haze, 0, null, 52, null);
        FilterParam[] filterParamArr2 = new FilterParam[1];
        String string3 = resourceManager.getString(StringIds.label_edit_tool_haze);
        filterParamArr2[0] = new AdjustableFilterParam("distance", string3, -50, 0, 50, 0, 0, null, null, 448, null);
        toolModels[1] = hazeModel.withParams(filterParamArr2);
        // The group carries the effects label and icon looked up above plus both tools, and it is
        // the starting state until it is replaced.
        this.toolModel = new FilterGroupToolModel(tool, string, null, iconRes, 0, g.k.a.e.e.s.f.f(toolModels), 20, null);
    }

    @Override
    public ActionQueue getView() {
        return new EffectsFeatureView(this.context, this.editorView, this, this.toolModel);
    }

    /**
     * This replaces the state after a null check. setToolModel below does the same without the
     * check, so setToolModel is the only way a null model can be stored.
     */
    @Override
    public void applyState(ToolModel toolModel) {
        Intrinsics.checkNotNullParameter(toolModel, "<set-?>");
        this.toolModel = toolModel;
    }

    @Override
    public ToolModel getState() {
        return this.toolModel;
    }

    @Override
    public ToolModel getToolModel() {
        return toolModel;
    }

    @Override
    public void setToolModel(ToolModel toolModel) {
        this.toolModel = toolModel;
    }
}
