/*
 * Supplies the Kuwahara editing tool. The constructor builds a group tool model that holds one
 * filter model with a single adjustable parameter. createView pairs this effect with a new
 * KuwaharaController, and getFilter turns a parameter map into a Kuwahara image filter. The model
 * field is shared state: getToolModel reads it and setToolModel replaces it.
 */
package app.effect.kuwahara;

import android.content.Context;

import com.norrebex.gradient.photo.photoeditor.domain.AdjustableFilterParam;
import com.norrebex.gradient.photo.photoeditor.domain.FilterParam;
import com.norrebex.gradient.photo.photoeditor.domain.ImageFilter;

import app.billing.commands.ResourceProvider;
import app.core.services.PreferencesManager;
import app.res.string.DrawableRes;
import app.res.string.StringIds;
import app.editor.fx.FxFeature;
import app.editor.fx.FxView;
import app.editor.fx.base.ImageFilterGroupEffect;
import app.editor.fx.base.ImageFilterView;
import app.editor.model.FilterGroupToolModel;
import app.editor.model.FilterToolModel;
import app.editor.model.ToolModel;
import app.editor.model.ToolType;
import editor.view.EditorView;

import java.util.Map;

public final class KuwaharaEffect extends ImageFilterGroupEffect {

    public final Context context;
    public final ToolType tool;

    @Override
    public ToolType getTool() {
        return this.tool;
    }

    public KuwaharaEffect(Context context, ToolType tool, ResourceProvider resourceManager, PreferencesManager preferencesManager, final FxView fxView, final EditorView editorView, FxFeature feature) {
        super(context, tool, editorView, fxView, preferencesManager, feature);
        this.context = context;
        this.tool = tool;
        this.preferencesManager = preferencesManager;
        this.fxView = fxView;
        // The bare filter model carries the Kuwahara tool type, label and paint icon; it gets its
        // parameter only through withParams on the next line.
        FilterToolModel filterModel = new FilterToolModel(ToolType.KUWAHARA, resourceManager.getString(StringIds.label_edit_tool_kuwahara), null, DrawableRes.ic_paint, 0, null, 52, null);
        // The group reuses the same type, label and icon, and its one filter model has a single
        // adjustable parameter keyed "tint".
        FilterGroupToolModel filterGroupToolModel = new FilterGroupToolModel(ToolType.KUWAHARA, resourceManager.getString(StringIds.label_edit_tool_kuwahara), null, DrawableRes.ic_paint, 0, g.k.a.e.e.s.f.e(filterModel.withParams(new FilterParam[]{new AdjustableFilterParam("tint", resourceManager.getString(StringIds.label_edit_tool_kuwahara), 0, 0, 100, 50, 0, null, null, 448, null)})), 20, null);
        this.model = filterGroupToolModel;
    }

    public final FxView fxView;
    public final PreferencesManager preferencesManager;

    public FilterGroupToolModel model;

    @Override
    public ToolModel getToolModel() {
        return this.model;
    }

    @Override
    public ImageFilterView createView() {
        // Each call builds a fresh controller that holds this effect, so the view is tied to this
        // instance.
        return new KuwaharaController(this.context, this.preferencesManager, this, fxView);
    }

    @Override
    public ImageFilter getFilter(FilterToolModel model, Map params) {
        // The filter is built from the params map alone.
        return new ImageFilter.AdjustableFilter.Kuwahara(params);
    }

    @Override
    public void setToolModel(ToolModel toolModel) {
        // The cast throws ClassCastException for any ToolModel that is not a FilterGroupToolModel,
        // and the stored model then stays as it was.
        FilterGroupToolModel model = (FilterGroupToolModel) toolModel;
        this.model = model;
    }

}
