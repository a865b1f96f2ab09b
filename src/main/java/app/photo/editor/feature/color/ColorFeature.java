/*
 * Defines the color adjustment tool. The constructor registers with the FilterGroupFeature base
 * under ToolType.COLOR, builds one FilterToolModel carrying five adjustable parameters
 * (temperature, tint, vibrance, saturation, hue), and nests it inside a FilterGroupToolModel held
 * in toolModel. That field is the state every other method shares: applyState and setToolModel
 * replace it, getState and getToolModel return it, and getView builds a fresh ColorFeatureView
 * from its current value. A state applied before getView is therefore what the new view shows.
 */
package app.photo.editor.feature.color;

import android.content.Context;

import com.norrebex.gradient.photo.photoeditor.domain.AdjustableFilterParam;
import com.norrebex.gradient.photo.photoeditor.domain.EditorLayer;
import com.norrebex.gradient.photo.photoeditor.domain.FilterParam;
import com.norrebex.gradient.photo.photoeditor.domain.Layer;

import kotlin.jvm.internal.Intrinsics;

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
import g.k.a.e.e.s.f;
import kotlinx.coroutines.CoroutineScope;

import java.util.List;

public final class ColorFeature extends FilterGroupFeature<ActionQueue> implements CoroutineScope {
    public final Context context;
    public final EditorView editorView;
    public ToolModel toolModel;

    public ColorFeature(Context context, EditorView editorView, Layer layer, EditorLayer editorLayer, ImageFetchOperation imageFetchOperation, RetoucherFactory presetManagerFactory, ResourceProvider resourceManager, EditorModule router, CommandTag subscriptionsManager, FeatureMarker dispatchersProvider) {
        // The base receives ToolType.COLOR and every dependency except resourceManager, which is
        // only read here for labels. Because super runs first, a null argument reaches the base
        // constructor before the checks below.
        super(context, ToolType.COLOR, editorView, layer, editorLayer, imageFetchOperation, presetManagerFactory, router, subscriptionsManager, dispatchersProvider);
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
        String title = resourceManager.getString(StringIds.label_edit_tool_color);
        int icon = DrawableRes.ic_color;
        // The group's type comes from the base field, while the inner filter tool below is tagged
        // ToolType.COLOR directly.
        ToolType tool = this.tool;
        String title1 = resourceManager.getString(StringIds.label_edit_tool_color);
        int icon1 = DrawableRes.ic_color;
        ToolType type = ToolType.COLOR;
        FilterToolModel filterTool = new FilterToolModel(type, title1, null, icon1, 0, null, 52, null);
        // All five parameters get identical numeric settings, so they differ only in key and
        // title. The array order is the order passed to withParams.
        FilterParam[] params = new FilterParam[5];
        String temperatureTitle = resourceManager.getString(StringIds.label_edit_param_temperature);
        params[0] = new AdjustableFilterParam("temperature", temperatureTitle, -50, 0, 50, 0, 0, null, null, 448, null);
        String tintTitle = resourceManager.getString(StringIds.label_edit_param_tint);
        params[1] = new AdjustableFilterParam("tint", tintTitle, -50, 0, 50, 0, 0, null, null, 448, null);
        String vibranceTitle = resourceManager.getString(StringIds.label_edit_param_vibrance);
        params[2] = new AdjustableFilterParam("vibrance", vibranceTitle, -50, 0, 50, 0, 0, null, null, 448, null);
        String saturationTitle = resourceManager.getString(StringIds.label_edit_param_saturation);
        params[3] = new AdjustableFilterParam("saturation", saturationTitle, -50, 0, 50, 0, 0, null, null, 448, null);
        String hueTitle = resourceManager.getString(StringIds.label_edit_param_hue);
        params[4] = new AdjustableFilterParam("hue", hueTitle, -50, 0, 50, 0, 0, null, null, 448, null);
        List list = f.e(filterTool.withParams(params));
        // toolModel is assigned only here in the constructor, after all labels are read. getView
        // and getState see this group model unless applyState or setToolModel replace it.
        toolModel = new FilterGroupToolModel(tool, title, null, icon, 0, list, 20, null);
    }

    @Override
    public ActionQueue getView() {
        // A new view is created on every call from the current toolModel. Nothing is cached, so
        // repeated calls give separate views.
        return new ColorFeatureView(context, editorView, this, toolModel);
    }

    @Override
    public void applyState(ToolModel toolModel) {
        // Null is rejected here, whereas setToolModel below stores its argument without a check.
        Intrinsics.checkNotNullParameter(toolModel, "<set-?>");
        this.toolModel = toolModel;
    }

    @Override
    public ToolModel getState() {
        return toolModel;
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
