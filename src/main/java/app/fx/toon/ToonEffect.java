/*
 * Builds the toon tool for the editor. The constructor reads the localized toon label and wraps
 * one filter model, which carries two adjustable params, inside a group tool model that the base
 * effect reads back through getToolModel. At render time getFilter turns the current param map
 * into a toon filter, and createView supplies the matching group view bound to this effect.
 */
package app.fx.toon;

import android.content.Context;

import com.norrebex.gradient.photo.photoeditor.domain.AdjustableFilterParam;
import com.norrebex.gradient.photo.photoeditor.domain.FilterParam;
import com.norrebex.gradient.photo.photoeditor.domain.ImageFilter;

import app.billing.commands.ResourceProvider;
import app.core.services.PreferencesManager;
import app.res.string.DrawableRes;
import app.res.string.StringIds;
import app.editor.fx.FxView;
import app.editor.fx.FxFeature;
import app.editor.fx.base.ImageFilterGroupEffect;
import app.editor.fx.base.ImageFilterView;
import app.editor.model.FilterGroupToolModel;
import app.editor.model.FilterToolModel;
import app.editor.model.ToolModel;
import app.editor.model.ToolType;
import editor.view.EditorView;
import g.k.a.e.e.s.f;

import java.util.Map;

/**
 * Toon fx implementation.
 */
public final class ToonEffect extends ImageFilterGroupEffect {

    public FilterGroupToolModel toolModel;

    public ToonEffect(Context context,
                      ToolType tool,
                      ResourceProvider resourceManager,
                      PreferencesManager preferencesManager,
                      FxView fxView,
                      EditorView editorView,
                      FxFeature feature) {
        // The base class gets the same context, tool, views and preferences; the copies kept here
        // are what getTool and createView read.
        super(context, tool, editorView, fxView, preferencesManager, feature);
        this.context = context;
        this.tool = tool;
        this.preferencesManager = preferencesManager;
        this.fxView = fxView;
        // The toon label is read once and used as both the group title and the inner filter title,
        // while each param label comes from its own string resource.
        String title = resourceManager.getString(StringIds.label_edit_tool_toon);
        // The single TOON filter model lists two params, created with the keys "treshold" and
        // "quantizationLevels" in that order, each with its own localized label.
        toolModel = new FilterGroupToolModel(
                /* type = */ ToolType.TOON,
                /* title = */ title,
                null,
                /* icon = */ DrawableRes.ic_toon,
                0,
                /* filterModels = */ f.e(
                new FilterToolModel(
                /* type = */ ToolType.TOON,
                /* title = */ title,
                null,
                /* icon = */ DrawableRes.ic_toon,
                0,
                null,
                52,
                null
                ).withParams(new FilterParam[] {
                        new AdjustableFilterParam(
                            "treshold",
                            resourceManager.getString(StringIds.label_edit_param_threshold),
                            0,
                            0,
                            100,
                            20,
                            0,
                            null,
                            null,
                            448,
                            null
                        ),
                        new AdjustableFilterParam(
                            "quantizationLevels",
                            resourceManager.getString(StringIds.label_edit_param_quantization_levels),
                            0,
                            0,
                            100,
                            0,
                            0,
                            null,
                            null,
                            448,
                            null
                        )
                })
                ),
                20,
                null
        );
    }

    @Override
    public ToolModel getToolModel() {
        return this.toolModel;
    }

    @Override
    public void setToolModel(ToolModel model) {
        // Unchecked cast: a model of any other type throws ClassCastException here, while null is
        // stored as is.
        this.toolModel = ((FilterGroupToolModel)model);
    }

    @Override
    public ToolType getTool() {
        return this.tool;
    }

    @Override
    public ImageFilterView createView() {
        // Each call makes a new view bound to this effect and to the same fx view host.
        return new ToonEffectViewImpl(context, this.preferencesManager, this, fxView);
    }

    @Override
    public ImageFilter getFilter(FilterToolModel model, Map params) {
        // The model argument is ignored; the toon filter is built from the param map alone, as a
        // new object on every call.
        return new ImageFilter.AdjustableFilter.Toon(params);
    }

    public final Context context;
    public final ToolType tool;
    public final PreferencesManager preferencesManager;
    public final FxView fxView;
}
