/*
 * Sets up the Light filter group. The constructor builds five adjustable filters from localized
 * strings and icons and wraps them in one group model, which is then the feature's whole state.
 * State is read through getState or getToolModel and replaced through applyState or setToolModel,
 * and all four use the same field. Each view request builds a new LightFeatureView over the
 * current model.
 */
package app.editor.light;

import android.content.Context;

import app.billing.commands.CommandTag;
import app.billing.commands.ResourceProvider;
import app.core.services.FeatureMarker;
import app.editor.R;
import app.editor.feature.base.ActionQueue;
import app.editor.feature.base.FilterGroupFeature;
import app.editor.model.EditorModule;
import app.editor.model.FilterGroupToolModel;
import app.editor.model.FilterToolModel;
import app.editor.model.ToolModel;
import app.editor.model.ToolType;
import app.photo.pipeline.operation.ImageFetchOperation;
import app.photo.render.retouch.RetoucherFactory;
import editor.view.EditorView;
import com.norrebex.gradient.photo.photoeditor.domain.AdjustableFilterParam;
import com.norrebex.gradient.photo.photoeditor.domain.EditorLayer;
import com.norrebex.gradient.photo.photoeditor.domain.Layer;

import g.k.a.e.e.s.f;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

public final class LightFeature extends FilterGroupFeature<ActionQueue> implements CoroutineScope {
    public final Context context;
    public final EditorView editorView;
    /**
     * Single holder of the tool state. It is replaced wholesale and never mutated in this class.
     */
    public ToolModel toolModel;

    public LightFeature(Context context, EditorView editorView, Layer layer, EditorLayer editorLayer, ImageFetchOperation imageFetchOperation, RetoucherFactory retoucherFactory, ResourceProvider resourceProvider, EditorModule editorModule, CommandTag commandTag, FeatureMarker featureMarker) {
        super(context, ToolType.LIGHT, editorView, layer, editorLayer, imageFetchOperation, retoucherFactory, editorModule, commandTag, featureMarker);
        this.context = context;
        this.editorView = editorView;
        String string2 = resourceProvider.getString(R.string.label_edit_tool_light);
        int i = R.drawable.ic_filter_light;
        ToolType toolType = this.tool;
        FilterToolModel[] tools = new FilterToolModel[5];
        FilterToolModel exposure = new FilterToolModel(ToolType.EXPOSURE, resourceProvider.getString(R.string.label_edit_tool_exposition), null, R.drawable.ic_filter_expo, 0, null, 52, null);
        // Exposure, brightness, contrast and gamma share the same -50, 0, 50 numeric arguments,
        // each with one parameter keyed by its own name.
        tools[0] = exposure.withParams(new AdjustableFilterParam("exposure", resourceProvider.getString(R.string.label_edit_tool_exposition), -50, 0, 50, 0, 0, null, null, 448, null));
        FilterToolModel brightness = new FilterToolModel(ToolType.BRIGHTNESS, resourceProvider.getString(R.string.label_edit_tool_brightness), null, R.drawable.ic_filter_brightness, 0, null, 52, null);
        tools[1] = brightness.withParams(new AdjustableFilterParam("brightness", resourceProvider.getString(R.string.label_edit_tool_brightness), -50, 0, 50, 0, 0, null, null, 448, null));
        FilterToolModel contrast = new FilterToolModel(ToolType.CONTRAST, resourceProvider.getString(R.string.label_edit_tool_contrast), null, R.drawable.ic_filter_contrast, 0, null, 52, null);
        tools[2] = contrast.withParams(new AdjustableFilterParam("contrast", resourceProvider.getString(R.string.label_edit_tool_contrast), -50, 0, 50, 0, 0, null, null, 448, null));
        FilterToolModel gamma = new FilterToolModel(ToolType.GAMMA, resourceProvider.getString(R.string.label_edit_tool_gamma), null, R.drawable.ic_filter_gamma, 0, null, 52, null);
        tools[3] = gamma.withParams(new AdjustableFilterParam("gamma", resourceProvider.getString(R.string.label_edit_tool_gamma), -50, 0, 50, 0, 0, null, null, 448, null));
        FilterToolModel highlightShadow = new FilterToolModel(ToolType.HIGHLIGHT_SHADOW, resourceProvider.getString(R.string.label_edit_tool_highlight_and_shadow), null, R.drawable.ic_filter_highlights, 0, null, 52, null);
        // Highlight and shadow is the only entry with two parameters, keyed highlights and
        // shadows. Both use 0, 0, 100 instead of the symmetric -50, 0, 50.
        tools[4] = highlightShadow.withParams(new AdjustableFilterParam("highlights", resourceProvider.getString(R.string.label_edit_param_highlight), 0, 0, 100, 0, 0, null, null, 448, null), new AdjustableFilterParam("shadows", resourceProvider.getString(R.string.label_edit_param_shadow), 0, 0, 100, 0, 0, null, null, 448, null));
        // The array order, exposure through highlight and shadow, is the order handed to f.f and
        // on into the group model.
        List list = f.f(tools);
        // The group reuses the localized light label and icon. This assignment sets the starting
        // state that later applyState calls overwrite.
        this.toolModel = new FilterGroupToolModel(toolType, string2, null, i, 0, list, 20, null);
    }

    @Override
    public ToolModel getState() {
        return this.toolModel;
    }

    @Override
    public void applyState(ToolModel toolModel2) {
        // Same field as setToolModel, so getState and getToolModel see the change at once.
        this.toolModel = toolModel2;
    }

    @Override
    public ActionQueue getView() {
        // Not cached: every call constructs a new view from whatever toolModel holds at that
        // moment. State applied before the call is shown, while an earlier view keeps the model it
        // got.
        return new LightFeatureView(this.context, this.editorView, this, this.toolModel);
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
