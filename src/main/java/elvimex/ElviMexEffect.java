/*
 * Defines a zoom blur effect whose tool model is a one-filter group with a size parameter and a
 * movable center, and keeps that model in step with center moves. The constructor builds the model
 * from localized strings, and createView and getFilter supply the view and the per-filter
 * ImageFilter. Center positions arrive through updateCenterControl, either from a PositionCallback
 * after the drawing tool finishes or closes, or from the effect view's own callback. Each call
 * swaps in a rebuilt group model and reapplies the whole filter group through the feature.
 */
package elvimex;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;

import com.norrebex.gradient.photo.photoeditor.domain.AdjustableFilterParam;
import com.norrebex.gradient.photo.photoeditor.domain.CenterControlFilterParam;
import com.norrebex.gradient.photo.photoeditor.domain.FilterParam;
import com.norrebex.gradient.photo.photoeditor.domain.ImageFilter;

import kotlin.collections.CollectionsKt;

import g.k.a.e.e.s.f;
import kotlin.jvm.internal.Intrinsics;
import app.billing.commands.ResourceProvider;
import app.core.services.PreferencesManager;
import app.res.string.DrawableRes;
import app.res.string.StringIds;
import app.editor.fx.FxFeature;
import app.editor.fx.FxFeatureViewImpl;
import app.editor.fx.FxView;
import app.editor.fx.base.ImageFilterGroupEffect;
import app.editor.fx.base.ImageFilterView;
import app.editor.model.FilterGroupToolModel;
import app.editor.model.FilterToolModel;
import app.editor.model.ToolModel;
import app.editor.model.ToolType;
import editor.view.EditorView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Zoom blur effect with an adjustable size and a movable center.
 */
public final class ElviMexEffect extends ImageFilterGroupEffect {
  public final Context context;
  public final ToolType tool;

  public final PreferencesManager preferencesManager;
  public final FxView fxView;
  public final EditorView editorView;

  public final FxFeature feature;

  /**
   * Replaced as a whole by updateCenterControl and setToolModel, never edited in place;
   * setToolModel casts, so any model other than a FilterGroupToolModel fails with
   * ClassCastException.
   */
  public FilterGroupToolModel toolModel;

  public ElviMexEffect(
          Context context,
          ToolType tool,
          ResourceProvider resourceManager,
          PreferencesManager preferencesManager,
          FxView fxView,
          EditorView editorView,
          FxFeature feature
  ) {
    super(context, tool, editorView, fxView, preferencesManager, feature);
    this.context = context;
    this.tool = tool;
    this.preferencesManager = preferencesManager;
    this.fxView = fxView;
    this.editorView = editorView;
    this.feature = feature;

    // The group and its only filter share the zoom blur title, icon and tool type.
    String title = resourceManager.getString(StringIds.label_edit_tool_zoom_blur);
    int icon = DrawableRes.ic_zoom_blur;
    ToolType toolType = ToolType.ZOOM_BLUR;
    String fitlterToolTitle = resourceManager.getString(StringIds.label_edit_tool_zoom_blur);
    int fitlterToolIcon = DrawableRes.ic_zoom_blur;
    ToolType fitlterToolToolType = ToolType.ZOOM_BLUR;
    String parameterBlueSizeTitle = resourceManager.getString(StringIds.label_edit_param_blur_size);

    // The center control starts in the middle of the image, at normalized (0.5, 0.5).
    toolModel = new FilterGroupToolModel(toolType, title, null, icon, 0, f.e(
            new FilterToolModel(fitlterToolToolType, fitlterToolTitle, null, fitlterToolIcon, 0, null, 52, null)
            .withParams(
                    new AdjustableFilterParam("size", parameterBlueSizeTitle, 0, 0, 100, 50, 0, null, null, 448, null), new CenterControlFilterParam("centerControl", "", new PointF(0.5f, 0.5f)))), 20, null);
  }

  @Override()
  public ToolType getTool() {
    return tool;
  }

  @Override()
  public ToolModel getToolModel() {
    return toolModel;
  }

  @Override()
  public void setToolModel(ToolModel toolModel) {
    this.toolModel = (FilterGroupToolModel) toolModel;
  }

  @Override()
  public ImageFilterView createView() {
    // The view gets this effect so that its center callback can call back into
    // updateCenterControl.
    return new ElviMexEffectView(context, preferencesManager, this, fxView);
  }

  @Override()
  public ImageFilter getFilter(FilterToolModel model, Map params) {
    // The model argument is not used; the filter is built from params alone.
    return new ImageFilter.AdjustableFilter.ElviMex(params);
  }

  @Override()
  public void onDrawingToolSelected(int pointerPositionX, int pointerPositionY, Bitmap strategy) {
    super.onDrawingToolSelected(pointerPositionX, pointerPositionY, null);
    // The center marker stays hidden while a drawing tool is active.
    editorView.hideCenterControl();
  }

  @Override()
  public void onDrawingToolDone(ToolModel toolModel, Bitmap background) {
    super.onDrawingToolDone(toolModel, background);
    // PositionCallback keeps the finished tool model, so a later position updates the filter that
    // has that model's name.
    f.a(this.editorView, null, null, new PositionCallback(this, toolModel), 3, null);
  }

  @Override()
  public void onDrawingToolClose(ToolModel toolModel) {
    super.onDrawingToolClose(toolModel);
    // Closing wires the same position path as finishing.
    f.a(this.editorView, null, null, new PositionCallback(this, toolModel), 3, null);
  }

  /**
   * Moves the center of the filter named toolName to normalizedPosition. The on-screen marker
   * moves first when a view exists. A new group model is then built in which only filters with
   * that name get a rebuilt parameter list, with each CenterControlFilterParam replaced and all
   * other params kept.
   */
  public final void updateCenterControl(PointF normalizedPosition, String toolName) {
    ElviMexView elviMexView = (ElviMexView) view;
    // With no view set, only the model and the applied filter change.
    if (elviMexView != null) {
      ElviMexEffectView effectView = (ElviMexEffectView) elviMexView;
      ((FxFeatureViewImpl) effectView.fxView).updateCenterControl(normalizedPosition);
    }

    FilterGroupToolModel newTool = this.toolModel;
    Iterable tools = newTool.getFilters();
    Collection updatedTools = (Collection) (new ArrayList());
    Iterator toolIterator = tools.iterator();

    // The outer loop body runs once: after the inner pass it stores the model and returns.
    while (true) {
      while (toolIterator.hasNext()) {
        Object item = toolIterator.next();
        FilterToolModel it = (FilterToolModel) item;
        Object updatedTool;
        // Filters with other names are carried over as they are, so with no match the group is
        // unchanged but is still reapplied.
        if (!Intrinsics.areEqual(it.getName(), toolName)) {
          updatedTool = it;
        } else {
          // The replacement params are read from the group's first filter; the group built in the
          // constructor has only that one filter.
          FilterToolModel firstTool = (FilterToolModel) this.toolModel.getFilters().get(0);
          Iterable params = firstTool.getParams();
          Collection updatedParams = (Collection) (new ArrayList(f.a(params, 10)));
          Iterator paramIterator = params.iterator();

          while (paramIterator.hasNext()) {
            FilterParam param = (FilterParam) paramIterator.next();
            Object updatedParam = param;
            if (param instanceof CenterControlFilterParam) {
              // Name and title are kept and only the point changes, so moving to (0.2, 0.7) turns
              // centerControl (0.5, 0.5) into centerControl (0.2, 0.7).
              updatedParam = (FilterParam) (new CenterControlFilterParam(param.getName(), param.getTitle(), normalizedPosition));
            }

            updatedParams.add((FilterParam) updatedParam);
          }

          updatedTool = FilterToolModel.copy(it, (ToolType) null, (String) null, (String) null, 0, 0, CollectionsKt.toList(updatedParams), 31);
        }

        if (updatedTool != null) {
          updatedTools.add(updatedTool);
        }
      }

      FilterGroupToolModel updatedModel = FilterGroupToolModel.copy(
              newTool, (ToolType) null, (String) null,
              (String) null, 0,
              0, (List) updatedTools, 31
      );
      // Assigning first lets getToolModel and the filter built next both see the moved center.
      this.toolModel = updatedModel;
      ImageFilter filter = this.createFilterGroupByToolModel(this.toolModel);
      // Each move reapplies the full group filter, not only the changed parameter.
      FxFeature.applyFilter(this.feature, filter, null, 2);
      return;
    }
  }
}
