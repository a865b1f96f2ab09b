/*
 * Builds the sepia tool for the editor. The constructor reads the localized sepia label and wraps
 * one filter model, which carries a single adjustable param, inside a group tool model that the
 * base effect reads back through getToolModel. At render time getFilter turns the current param
 * map into a sepia filter, and createView supplies the matching group view bound to this effect.
 */
package app.fx.sepia;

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
 * Sepia fx implementation.
 */
public final class SepiaEffect extends ImageFilterGroupEffect {

    public FilterGroupToolModel toolModel;

    public SepiaEffect(Context context,
                       ToolType tool,
                       ResourceProvider resourceManager,
                       PreferencesManager preferencesManager,
                       FxView fxView,
                       EditorView editorView,
                       FxFeature feature) {
        // The base class gets the same context, tool, views and preferences; the copies assigned
        // below are what getTool and createView read.
        super(context, tool, editorView, fxView, preferencesManager, feature);

        this.context = context;
        this.tool = tool;
        this.preferencesManager = preferencesManager;
        this.fxView = fxView;

        String sepiaTitle = resourceManager.getString(StringIds.label_edit_tool_sepia);
        // The group holds one SEPIA filter model whose only param is created with the key "sepia"
        // and the localized sepia label.
        toolModel = new FilterGroupToolModel(
                /* type = */ ToolType.SEPIA,
                /* title = */ sepiaTitle,
                null,
                /* icon = */ DrawableRes.ic_filter_sepia,
                0,
                /* filterModels = */ f.e(
                new FilterToolModel(
                /* type = */ ToolType.SEPIA,
                /* title = */ sepiaTitle,
                null,
                /* icon = */ DrawableRes.ic_filter_sepia,
                0,
                null,
                52,
                null
        ).withParams(new FilterParam[] {
                        new AdjustableFilterParam(
                                "sepia",
                                resourceManager.getString(StringIds.label_edit_tool_sepia),
                                0,
                                0,
                                100,
                                50,
                                0,
                                null,
                                null,
                                448,
                                null
                        ) })
        ),
                20,
                null
        );
    }

    @Override
    public ToolModel getToolModel() {
        return toolModel;
    }

    @Override
    public void setToolModel(ToolModel model) {
        // Unchecked cast: a model of any other type throws ClassCastException here, while null is
        // stored as is.
        toolModel = (FilterGroupToolModel) model;
    }

    @Override
    public ToolType getTool() {
        return tool;
    }

    @Override
    public ImageFilterView createView() {
        return new SepiaEffectViewImpl(this.context,
                this.preferencesManager,
                this,
                this.fxView);
    }

    @Override
    public ImageFilter getFilter(FilterToolModel model,
            Map params) {
        // The model argument is ignored; only the param map shapes the result, and a new filter
        // object is built on every call.
        return new ImageFilter.AdjustableFilter.Sepia(params);
    }

    /**
     * Final and assigned once in the constructor, right after the super call.
     */
    public final Context context;
    public final ToolType tool;
    public final PreferencesManager preferencesManager;
    public final FxView fxView;
}
