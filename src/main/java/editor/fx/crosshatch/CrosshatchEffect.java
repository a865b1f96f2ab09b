/*
 * Defines the crosshatch effect as a tool group with one filter tool of three params: details,
 * line width and spacing. The constructor builds the tool model once and keeps it in toolModel for
 * the base class to read or replace. getFilter turns one params map into a two-step filter group.
 * The first step is a posterize step fed only the posterize value and an inverse flag, and the
 * second is a crosshatch step fed the whole map. The key posterize must therefore match between
 * the param built in the constructor and the lookup in getFilter.
 */
package editor.fx.crosshatch;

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

import g.k.a.e.e.s.f;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class CrosshatchEffect extends ImageFilterGroupEffect {
    public final Context context;
    public final ToolType tool;
    public final PreferencesManager preferencesManager;
    public final FxView fxView;
    public FilterGroupToolModel toolModel;

    public CrosshatchEffect(Context context, ToolType tool, ResourceProvider resourceManager,
            PreferencesManager preferencesManager, FxView fxView, EditorView editorView, FxFeature feature) {
        super(context, tool, editorView, fxView, preferencesManager, feature);
        this.context = context;
        this.tool = tool;
        this.preferencesManager = preferencesManager;
        this.fxView = fxView;
        String title = resourceManager.getString(StringIds.label_edit_tool_crosshatch);
        int iconId = DrawableRes.ic_crosshatch;
        ToolType groupTool = ToolType.CROSS_HATCH;
        String filterTitle = resourceManager.getString(StringIds.label_edit_tool_crosshatch);
        int filterIconId = DrawableRes.ic_crosshatch;
        ToolType filterTool = ToolType.CROSS_HATCH;
        // The trailing mask and marker make the omitted arguments take their default values.
        FilterToolModel filterToolModel = new FilterToolModel(filterTool, filterTitle, null, filterIconId, 0, null, 52, null);
        FilterParam[] filterParams = new FilterParam[3];
        String detailsTitle = resourceManager.getString(StringIds.label_edit_param_details);
        // This param, shown under the details label, is the only one getFilter looks up by name,
        // so renaming its key breaks that lookup.
        filterParams[0] = new AdjustableFilterParam("posterize", detailsTitle, 0, 0, 100, 50, 0, null, null, 448, null);
        String lineWidthTitle = resourceManager.getString(StringIds.label_edit_param_line_width);
        // The three params share their first numeric arguments and differ only in the sixth: 50,
        // 20 and 75.
        filterParams[1] = new AdjustableFilterParam("lineWidth", lineWidthTitle, 0, 0, 100, 20, 0, null, null, 448, null);
        String spacingTitle = resourceManager.getString(StringIds.label_edit_param_spacing);
        filterParams[2] = new AdjustableFilterParam("crossHatchSpacing", spacingTitle, 0, 0, 100, 75, 0, null, null, 448, null);
        List filterToolModels = f.e(filterToolModel.withParams(filterParams));
        toolModel = new FilterGroupToolModel(groupTool, title, null, iconId, 0, filterToolModels, 20, null);
    }

    @Override
    public ImageFilterView createView() {
        return new CrosshatchView(context, preferencesManager, this, fxView);
    }

    @Override
    public ImageFilter getFilter(FilterToolModel model, Map params) {
        ImageFilter.AdjustableFilter[] filters = new ImageFilter.AdjustableFilter[2];
        // The posterize pass is inverted before the crosshatch is drawn over it.
        Pair[] posterizeParams = new Pair[2];
        Object posterize = params.get("posterize");
        // A map without a posterize entry throws NullPointerException here, before any filter is
        // built.
        Objects.requireNonNull(posterize);
        posterizeParams[0] = new Pair<>("posterize", posterize);
        Boolean inverse = true;
        posterizeParams[1] = new Pair<>("inverse", inverse);
        // This map holds just two entries, so the posterize step never sees lineWidth or
        // crossHatchSpacing.
        Map posterizeMap = MapsKt.mapOf(posterizeParams);
        filters[0] = new ImageFilter.AdjustableFilter.Posterize(posterizeMap);
        // The crosshatch step gets the full map, posterize key included.
        filters[1] = new ImageFilter.AdjustableFilter.Crosshatch(params);
        // Array order fixes step order: posterize at index 0 runs ahead of crosshatch at index 1.
        List filterList = f.f(filters);
        return new ImageFilter.FilterGroup(filterList, null, null, 6, null);
    }

    @Override
    public ToolModel getToolModel() {
        return toolModel;
    }

    @Override
    public void setToolModel(ToolModel model) {
        // The cast throws ClassCastException for any model that is not a FilterGroupToolModel.
        toolModel = (FilterGroupToolModel) model;
    }

    @Override
    public ToolType getTool() {
        return tool;
    }
}
