/*
 * Defines the glitch effect as a tool group holding one filter tool with four params, and turns
 * the current param values into a glitch image filter. The constructor builds the whole tool model
 * once from localized strings and keeps it in toolModel, which the base class reads and replaces
 * through getToolModel and setToolModel. createView passes this effect, with the context,
 * preferences and fxView, to a GlitchEffectView. getFilter hands the params map to the Glitch
 * filter without reading it.
 */
package app.editor.fx.glitch;

import android.content.Context;

import com.norrebex.gradient.photo.photoeditor.domain.AdjustableFilterParam;
import com.norrebex.gradient.photo.photoeditor.domain.FilterParam;
import com.norrebex.gradient.photo.photoeditor.domain.ImageFilter;
import com.norrebex.gradient.photo.photoeditor.domain.IntFilterParam;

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

public final class GlitchEffect extends ImageFilterGroupEffect {
    public FilterGroupToolModel toolModel;
    public final Context context;
    public final ToolType tool;
    public final PreferencesManager preferencesManager;
    public final FxView fxView;

    public GlitchEffect(Context context, ToolType tool, ResourceProvider resourceManager,
            PreferencesManager preferencesManager, FxView fxView, EditorView editorView, FxFeature feature) {
        super(context, tool, editorView, fxView, preferencesManager, feature);
        this.context = context;
        this.tool = tool;
        this.preferencesManager = preferencesManager;
        this.fxView = fxView;
        String title = resourceManager.getString(StringIds.label_edit_tool_glitch);
        int iconId = DrawableRes.ic_glitch;
        ToolType groupTool = ToolType.GLITCH;
        // The filter tool reuses the horizontal param's label as its own title, and both group and
        // filter share the glitch tool type and icon.
        String filterTitle = resourceManager.getString(StringIds.label_edit_param_glitch_horizontal);
        ToolType filterTool = ToolType.GLITCH;
        int filterIconId = DrawableRes.ic_glitch;
        // The trailing mask and marker make the omitted arguments take their default values.
        FilterToolModel filterToolModel = new FilterToolModel(filterTool, filterTitle, null, filterIconId, 0, null, 52, null);
        FilterParam[] filterParams = new FilterParam[4];
        String horizontalTitle = resourceManager.getString(StringIds.label_edit_param_glitch_horizontal);
        // The two offset params differ only in key, title and the sixth argument, which is 8 here
        // and 0 for the vertical one.
        filterParams[0] = new AdjustableFilterParam("glitch_horizontal_offset", horizontalTitle, -50, 0, 50, 8, 0, null, null, 448, null);
        String verticalTitle = resourceManager.getString(StringIds.label_edit_param_glitch_vertical);
        filterParams[1] = new AdjustableFilterParam("glitch_vertical_offset", verticalTitle, -50, 0, 50, 0, 0, null, null, 448, null);
        String alphaTitle = resourceManager.getString(StringIds.label_edit_param_glitch_alpha);
        // Unlike the offsets, alpha starts its range at 0 rather than -50, with 100 as its third
        // numeric argument.
        filterParams[2] = new AdjustableFilterParam("glitch_alpha", alphaTitle, 0, 0, 100, 0, 0, null, null, 448, null);
        int paletteType = GlitchState.PALETTE1.value;
        // Unlike the three params above, the palette is an IntFilterParam with an empty title,
        // seeded with GlitchState.PALETTE1's value 1.
        filterParams[3] = new IntFilterParam("glitch_palette_type", "", paletteType);
        List filterToolModels = f.e(filterToolModel.withParams(filterParams));
        toolModel = new FilterGroupToolModel(groupTool, title, null, iconId, 0, filterToolModels, 20, null);
    }

    @Override
    public ToolModel getToolModel() {
        return toolModel;
    }

    @Override
    public void setToolModel(ToolModel model) {
        // The cast throws ClassCastException for any model that is not a FilterGroupToolModel, so
        // only group models like the one built in the constructor may be set.
        toolModel = (FilterGroupToolModel) model;
    }

    @Override
    public ImageFilterView createView() {
        return new GlitchEffectView(context, this, preferencesManager, fxView);
    }

    @Override
    public ImageFilter getFilter(FilterToolModel model, Map params) {
        // Builds a new Glitch filter on each call from whatever params map the caller passes.
        return new ImageFilter.AdjustableFilter.Glitch(params);
    }

    @Override
    public ToolType getTool() {
        return tool;
    }

    /**
     * Maps each palette choice to the int 1 to 4 stored under glitch_palette_type.
     */
    public enum GlitchState {
        PALETTE1(1),
        PALETTE2(2),
        PALETTE3(3),
        PALETTE4(4);

        public final int value;

        GlitchState(int value) {
            this.value = value;
        }
    }
}
