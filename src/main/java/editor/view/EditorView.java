package editor.view;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.ViewGroup;

import com.norrebex.gradient.photo.android.core.domain.ShareRequest;
import com.norrebex.gradient.photo.photoeditor.domain.BlendMode;
import com.norrebex.gradient.photo.photoeditor.domain.Layer;
import com.norrebex.gradient.photo.photoeditor.domain.LayerType;
import com.norrebex.gradient.photo.photoeditor.frontend.CenterControlView;

import app.billing.commands.GuideRouteCommand;
import app.editor.model.BitmapRegion;
import app.editor.model.BlendParam;
import app.editor.model.EditorTool;
import app.editor.model.TextAssetModel;
import app.editor.model.ToolBase;
import app.editor.model.ToolModel;
import app.editor.model.ToolModelRoot;
import app.editor.model.ToolType;
import app.editor.view.adapters.CategoryModel;
import app.editor.view.state.ScreenState;
import app.photo.canvas.state.CanvasState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import moxy.MvpView;

/**
 * Editor view driven by the presenter through viewState. For example, LayerResultAction calls
 * hideLayerList and refresh on it.
 */
public interface EditorView
extends MvpView {
    void showLayerList();

    void showBeautyPanel();

    void hideLayerList();

    void hideBeautyPanel();

    void showEmptyState();

    void hideEmptyState();

    void showKeyboard();

    void hideKeyboard();

    void showHint();

    void hideHint();

    void showProgress();

    void hideProgress();

    void showRetry();

    /**
     * The result comes back through the callback as a Float array rather than as a return value.
     */
    void mapToCanvas(float x, float y, int width, int height, Function1<? super Float[], Unit> callback);

    void animateZoom(float scale, Function0<Unit> onEnd);

    void setMode(int mode);

    /**
     * Width and height are nullable, and the callback receives a Float.
     */
    void addLayer(Bitmap bitmap, LayerType type, Integer width, Integer height, Function1<? super Float, Unit> callback);

    void moveCenterControl(PointF point);

    void showLayerMenu(LayerType type);

    void updateLayerMenu(LayerType type, boolean enabled, boolean visible);

    void showCenterControl(CenterControlView.ControlType type, Function1<? super Float, Unit> onValueChanged,
            Function1<? super PointF, Unit> onPositionChanged);

    void postOnCanvas(Function0<Unit> action);

    void requestBitmapRegion(Function1<? super BitmapRegion, Unit> callback);

    void requestCanvasSize(Function2<? super Integer, ? super Integer, Unit> callback);

    /**
     * layerFilter is called with a layer and a Boolean and returns a Boolean. The resulting
     * CanvasState arrives through the callback.
     */
    void exportCanvasState(Function2<? super Layer, ? super Boolean, Boolean> layerFilter,
            Function1<? super CanvasState, Unit> callback);

    void showGuide(GuideRouteCommand.GuideType type, GuideRouteCommand.Mode mode);

    void addText(TextAssetModel text);

    void renderText(TextAssetModel text, Function1<? super Bitmap, Unit> callback);

    void updateText(TextAssetModel text, boolean select);

    void selectTool(EditorTool tool);

    /**
     * onApply receives the tool and a bitmap; onCancel receives only the tool.
     */
    void applyTool(EditorTool tool, Bitmap original, Bitmap preview, String layerId, boolean animate,
            Function2<? super EditorTool, ? super Bitmap, Unit> onApply, Function1<? super EditorTool, Unit> onCancel);

    void applyScreenState(ScreenState state);

    void setCanvasState(CanvasState state);

    void selectLayer(String layerId);

    void setLayerOpacity(String layerId, float opacity);

    void setLayerBitmap(String layerId, Bitmap bitmap);

    void setLayerBlendMode(String layerId, BlendMode blendMode);

    /**
     * onRemoved is passed in so the caller can act after the removal rather than right after this
     * call.
     */
    void removeLayer(String layerId, Function0<Unit> onRemoved);

    void moveLayer(String layerId, String targetLayerId);

    void showTextAssets(List<TextAssetModel> items);

    void showTools(List<? extends ToolModel> tools, ToolModelRoot root, boolean animate);

    void showCategories(List<CategoryModel> categories, ToolType type);

    void showAssets(List<? extends ToolBase> assets, ToolType type, int position);

    void setUndoEnabled(boolean enabled);

    /**
     * titleId is nullable and sits alongside the CharSequence title. Content is a builder that is
     * given the panel's ViewGroup.
     */
    void showBottomPanel(boolean visible, Integer titleId, CharSequence title, Function1<? super ViewGroup, Unit> content);

    void share(ShareRequest[] requests);

    void hideRetry();

    void setProgress(int progress);

    void setPreview(Bitmap bitmap);

    void postOnLayers(Function0<Unit> action);

    void requestCanvasState(Function1<? super CanvasState, Unit> callback);

    void setOnBlendSelected(Function2<? super BlendParam, ? super ToolBase, Unit> listener);

    void openGuide(GuideRouteCommand.GuideType type, GuideRouteCommand.Mode mode);

    void updateAssets(List<? extends ToolBase> assets, ToolType type, int position);

    void setRedoEnabled(boolean enabled);

    void showSaving();

    /**
     * Only a confirm callback is passed; there is no separate cancel callback.
     */
    void showExitDialog(Function0<Unit> onConfirm);

    void requestCropRect(Function1<? super Rect, Unit> callback);

    void setCompareEnabled(boolean enabled);

    void hideSaving();

    void scrollToAsset(int position);

    void showDiscardDialog(Function0<Unit> onConfirm);

    void requestResultBitmap(Function1<? super Bitmap, Unit> callback);

    void setLayersButtonVisible(boolean visible);

    void showCropControls();

    void hideCropControls();

    /**
     * LayerResultAction calls this when a feature returns an empty result.
     */
    void refresh();

    void resetZoom();

    void showTextControls();

    void hideTextControls();

    void showBlendControls();

    void hideBlendControls();

    void showTransformControls();

    void hideTransformControls();

    void showToolPanel();

    void hideToolPanel();

    void finishEditing();

    void openGallery();
}
