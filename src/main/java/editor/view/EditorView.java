/*
 * Declares the commands a presenter sends to the editor screen: progress, zoom, bottom sheets,
 * layer bitmaps, alpha and blend modes, canvas state, undo and redo counts, sharing and guides.
 * Many commands return nothing and instead take a Kotlin function, which the implementation calls
 * back with a computed result such as a Rect, a Bitmap, a canvas size or a scale. The default
 * methods at the end add no behaviour of their own. Each one forwards its arguments unchanged to a
 * single abstract command, so several names share one implementation.
 */
package editor.view;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.ViewGroup;

import com.norrebex.gradient.photo.android.core.domain.ShareRequest;
import com.norrebex.gradient.photo.photoeditor.domain.Layer;
import com.norrebex.gradient.photo.photoeditor.domain.LayerType;
import com.norrebex.gradient.photo.photoeditor.frontend.CenterControlView;

import app.billing.commands.GuideRouteCommand;
import app.editor.model.BitmapRegion;
import app.blend.BlendMode2;
import com.norrebex.gradient.photo.editor.model.StickerToolParams;
import app.editor.model.EditorTool;
import app.editor.model.TextAssetModel;
import app.editor.model.ToolBase;
import app.editor.model.ToolModel;
import app.editor.model.ToolModelRoot;
import app.editor.model.ToolType;
import app.editor.view.adapters.CategoryModel;
import app.photo.canvas.state.CanvasState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import moxy.MvpView;

/**
 * Editor view driven by the presenter through viewState. For example, LayerResultAction calls
 * showDelayedProgress and hideProgress on it.
 */
public interface EditorView
extends MvpView {
    void switchToPreviewMode();

    void showMenuDialog();

    void showDelayedProgress();

    void hideStickerEditor();

    void showSaveToolTip();

    void showPhotoEditorView();

    void showBottomSheet();

    void resetBrushEraserView();

    void hideCenterControl();

    void resetZoom();

    void routeToBack();

    void unlockZoom();

    void addTextSticker(TextAssetModel item);

    /**
     * The answer arrives asynchronously: the listener is called with a StickerToolParams and a
     * ToolBase instead of a return value.
     */
    void getStickerToolParams(Function2<? super StickerToolParams, ? super ToolBase, Unit> listener);

    /**
     * observeBounds and setBounds both forward here, and the Rect arrives through the listener.
     */
    void calcImageViewBounds(Function1<? super Rect, Unit> listener);

    /**
     * observePreview is the same call, and the Bitmap is delivered to the listener.
     */
    void getCanvasBitmap(Function1<? super Bitmap, Unit> listener);

    void requestReadWritePermissions();

    void showProgress();

    void hideProgress();

    void hideProgressDialog();

    void showStickersBottomSheet();

    void closeTextFontBottomSheet();

    void hideLayersInfoView();

    void resetCenterControl();

    void hidePhotoEditorView();

    void hideDelayedProgress();

    void restoreZoom();

    void initViews();

    void switchToEditorMode();

    void openTextFontBottomSheet();

    void applyCanvasState(CanvasState state);

    void hideToolCategories();

    void hideBottomBar(Function0<Unit> action);

    /**
     * Takes an undo count despite the parameter name, because setUndoEnabled and setSelectedTab
     * both pass their int straight here.
     */
    void onUndoChanged(int tab);

    void calcCanvasSize(Function2<? super Integer, ? super Integer, Unit> listener);

    /**
     * Delivers a CanvasState through the listener; runOnDismiss forwards to this command.
     */
    void hideTopLayers(Function1<? super CanvasState, Unit> listener);

    void isShowingSubMenuBackNavigation(boolean loading);

    void showBottomBar(Function0<Unit> action);

    /**
     * width and height are boxed Integers, so a caller may pass null. The five-argument
     * addLayerBitmap and loadLayerBitmap both forward here unchanged, and the scale arrives as a
     * Float through the listener.
     */
    void calcLayerInitialScale(Bitmap bitmap, LayerType layerType, Integer width, Integer height, Function1<? super Float, Unit> listener);

    /**
     * setRedoEnabled and setProgress both pass their int to this command, so the value is a redo
     * count whichever name the caller used.
     */
    void onRedoChanged(int progress);

    void openAddToolsBottomSheet();

    void showLayersView(boolean interactive);

    void closeAddToolsBottomSheet();

    void openPhotoPicker(boolean visible);

    void showToolCategories();

    void faceDetected(int mode);

    void showNavigationBar(Function0<Unit> action);

    /**
     * Answers with a Float array through the listener rather than with a return value.
     */
    void getScaledCoordsAndRatio(float align, float snap, int offset1, int offset2, Function1<? super Float[], Unit> listener);

    void showStickerEditor(Bitmap bitmap);

    void getTextBitmap(TextAssetModel item, Function1<? super Bitmap, Unit> listener);

    void showVideoGuide(GuideRouteCommand.GuideType type, GuideRouteCommand.Mode mode);

    void showVideoGuideWithFeature(GuideRouteCommand.GuideType type, GuideRouteCommand.Mode mode);

    void getTextToolParams(Function1<? super BitmapRegion, Unit> listener);

    void updateAssetsList(List<? extends ToolBase> items, ToolType type, int page);

    void hideBrushEraserTool(ToolModel tool);

    /**
     * The filter decides for each Layer and Boolean pair and returns a Boolean. filterLayers and
     * requestCanvasState are the same call.
     */
    void hideLayers(Function2<? super Layer, ? super Boolean, Boolean> filter, Function1<? super CanvasState, Unit> listener);

    void hideNavigationBar(Function0<Unit> action);

    void initAssetsList(List<? extends ToolBase> assets, ToolType type, int flags);

    void initTextFontList(List<TextAssetModel> items);

    void openShare(ShareRequest[] requests);

    /**
     * animateAlpha passes its aspectRatio float in here as alpha.
     */
    void setupCanvas(float alpha, Function0<Unit> action);

    void showApplyButton(boolean enabled);

    /**
     * replaceNodeImage passes all seven arguments through in this order.
     */
    void showBrushEraserTool(ToolModel tool, Bitmap bitmap1, Bitmap bitmap2, String path, boolean enabled, Function2<? super ToolModel, ? super Bitmap, Unit> listener, Function1<? super ToolModel, Unit> action);

    /**
     * bindCenterControl passes both listeners through: the first receives a Float and the second a
     * PointF.
     */
    void showCenterControl(CenterControlView.Mode mode, Function1<? super Float, Unit> listener1, Function1<? super PointF, Unit> listener2);

    void showError(String action, Function0<Unit> listener);

    void showFeaturePanel(boolean hint, Integer id, CharSequence text, Function1<? super ViewGroup, Unit> listener);

    void showProgressDialog(String text1, String text2);

    void showSnackbar(String message);

    void showTextEditor(TextAssetModel item, boolean selected);

    /**
     * Two overloads share this name. This one takes a LayerType plus two flags and is the one
     * setLayerTypeVisibility reaches; the next one takes the root tool list.
     */
    void updateBottomNavigation(LayerType type, boolean visible, boolean badge);

    void updateBottomNavigation(List<? extends ToolModelRoot> items, EditorTool tool, boolean visible);

    void updateCenterControl(PointF point);

    void updateLayerAlpha(String size, float bold);

    void updateLayerBitmap(String uri, Bitmap bitmap);

    void updateLayerBlendMode(String tag, BlendMode2 mode);

    void updateLayerInfoText(LayerType type);

    void updateStickerBlendingMode(BlendMode2 blend);

    void updateToolCategories(List<CategoryModel> categories, ToolType tool);

    // The tools and feature panels call the editor view by the names below; each is the fragment's
    // method of the same view command (PhotoEditorViewState's command tag).
    default void addLayerBitmap(String uri, Bitmap bitmap) { updateLayerBitmap(uri, bitmap); }
    /**
     * beginChange, hideDialog and invalidateCanvas all end in showProgress, so changing
     * showProgress changes all three.
     */
    default void beginChange() { showProgress(); }
    /**
     * Shares its name with the two-argument addLayerBitmap, but the argument list picks a
     * different command: calcLayerInitialScale here and updateLayerBitmap there.
     */
    default void addLayerBitmap(Bitmap bitmap, LayerType layerType, Integer width, Integer height, Function1<? super Float, Unit> listener) { calcLayerInitialScale(bitmap, layerType, width, height, listener); }

    /**
     * applyBitmap, setImage, show(String, Bitmap) and the two-argument addLayerBitmap are all the
     * same updateLayerBitmap call, with the uri and the bitmap passed on unchanged.
     */
    default void applyBitmap(String uri, Bitmap bitmap) { updateLayerBitmap(uri, bitmap); }

    default void animateAlpha(float aspectRatio, Function0<Unit> action) { setupCanvas(aspectRatio, action); }

    /**
     * Supplies a no-op action that returns Unit.INSTANCE, so setupCanvas always receives a
     * callback and never null.
     */
    default void animateAlpha(float aspectRatio) { setupCanvas(aspectRatio, () -> Unit.INSTANCE); }

    default void bindCenterControl(CenterControlView.Mode mode, Function1<? super Float, Unit> listener1, Function1<? super PointF, Unit> listener2) { showCenterControl(mode, listener1, listener2); }

    /**
     * clearSelection and onToolShown both end in switchToPreviewMode, while showRetry and
     * resetTool both end in switchToEditorMode.
     */
    default void clearSelection() { switchToPreviewMode(); }

    default void filterLayers(Function2<? super Layer, ? super Boolean, Boolean> filter, Function1<? super CanvasState, Unit> listener) { hideLayers(filter, listener); }

    default void hideDialog() { showProgress(); }

    default void hideKeyboard() { showToolCategories(); }

    default void hideLayerList() { showDelayedProgress(); }

    default void hideToolbar() { showPhotoEditorView(); }

    default void moveCursor(PointF point) { updateCenterControl(point); }

    default void observeBounds(Function1<? super Rect, Unit> listener) { calcImageViewBounds(listener); }

    default void setBounds(Function1<? super Rect, Unit> listener) { calcImageViewBounds(listener); }

    default void observePreview(Function1<? super Bitmap, Unit> listener) { getCanvasBitmap(listener); }

    /**
     * refresh, clearOverlay, applyChanges, redraw and the no-argument hide all end in
     * hideProgress.
     */
    default void refresh() { hideProgress(); }
    default void clearOverlay() { hideProgress(); }
    default void invalidateCanvas() { showProgress(); }

    default void replaceNodeImage(ToolModel tool, Bitmap bitmap1, Bitmap bitmap2, String path, boolean enabled, Function2<? super ToolModel, ? super Bitmap, Unit> listener, Function1<? super ToolModel, Unit> action) { showBrushEraserTool(tool, bitmap1, bitmap2, path, enabled, listener, action); }

    /**
     * reset and resetFace are the same hidePhotoEditorView call.
     */
    default void reset() { hidePhotoEditorView(); }

    default void resetFace() { hidePhotoEditorView(); }

    /**
     * runOnCancel and the no-argument runOnReady both hand their action to hideBottomBar
     * unchanged.
     */
    default void runOnCancel(Function0<Unit> action) { hideBottomBar(action); }

    default void runOnDismiss(Function1<? super CanvasState, Unit> listener) { hideTopLayers(listener); }

    default void runOnReady(Function0<Unit> action) { hideBottomBar(action); }
    /**
     * The overload is chosen by function arity. A Function2 reaches calcCanvasSize and receives
     * two Integers, while a Function0 reaches hideBottomBar.
     */
    default void runOnReady(Function2<? super Integer, ? super Integer, Unit> action) { calcCanvasSize(action); }
    default void loadLayerBitmap(Bitmap bitmap, LayerType layerType, Integer width, Integer height, Function1<? super Float, Unit> listener) { calcLayerInitialScale(bitmap, layerType, width, height, listener); }

    default void save() { resetCenterControl(); }

    default void setAlpha(String tag, float alpha) { updateLayerAlpha(tag, alpha); }

    default void setBlendMode(String tag, BlendMode2 mode) { updateLayerBlendMode(tag, mode); }

    default void setEnabled(boolean enabled) { showApplyButton(enabled); }

    default void setImage(String uri, Bitmap bitmap) { updateLayerBitmap(uri, bitmap); }

    default void setLayerTypeVisibility(LayerType type, boolean visible, boolean badge) { updateBottomNavigation(type, visible, badge); }

    default void setMode(int mode) { faceDetected(mode); }

    default void setProgress(int progress) { onRedoChanged(progress); }

    default void setRedoEnabled(int redoCount) { onRedoChanged(redoCount); }

    default void setSelectedTab(int undoCount) { onUndoChanged(undoCount); }

    default void setUndoEnabled(int undoCount) { onUndoChanged(undoCount); }

    /**
     * setSnapshot, setCanvasState, hide(CanvasState), restoreState and restoreCanvasState all
     * reach applyCanvasState with the state unchanged.
     */
    default void setSnapshot(CanvasState state) { applyCanvasState(state); }
    default void setCanvasState(CanvasState state) { applyCanvasState(state); }

    /**
     * The flag is passed on as openPhotoPicker's visible argument, so setVisible(false) also calls
     * openPhotoPicker.
     */
    default void setVisible(boolean visible) { openPhotoPicker(visible); }

    default void showEmptyState() { resetZoom(); }

    /**
     * showHint and showToolPanel both forward to showFeaturePanel with their four arguments in the
     * same order.
     */
    default void showHint(boolean hint, Integer id, CharSequence text, Function1<? super ViewGroup, Unit> listener) { showFeaturePanel(hint, id, text, listener); }

    default void showItem(TextAssetModel item) { addTextSticker(item); }

    default void showKeyboard() { requestReadWritePermissions(); }

    default void showLayerList() { showMenuDialog(); }

    default void showMessage(String message) { showSnackbar(message); }

    default void showNode(ToolModel tool) { hideBrushEraserTool(tool); }

    default void showRetry() { switchToEditorMode(); }

    default void showTutorial() { restoreZoom(); }

    // Names the filter-group tools give the same commands.
    default void close() { showDelayedProgress(); }

    /**
     * The two hide overloads reach different commands: given a CanvasState it applies the state,
     * and with no arguments it goes to hideProgress.
     */
    default void hide(CanvasState state) { applyCanvasState(state); }

    default void hide() { hideProgress(); }

    default void restoreState(CanvasState state) { applyCanvasState(state); }

    default void show(String uri, Bitmap bitmap) { updateLayerBitmap(uri, bitmap); }

    default void requestCanvasState(Function2<? super Layer, ? super Boolean, Boolean> filter, Function1<? super CanvasState, Unit> listener) { hideLayers(filter, listener); }

    /**
     * The argument type picks the command. A ToolModel reaches hideBrushEraserTool, as showNode
     * does, while a TextAssetModel reaches addTextSticker.
     */
    default void showItem(ToolModel tool) { hideBrushEraserTool(tool); }

    /**
     * Passes a no-op action so that showBottomBar never gets a null callback.
     */
    default void resetToolbar() { showBottomBar(() -> Unit.INSTANCE); }

    default void redraw() { hideProgress(); }

    default void resetTools() { resetBrushEraserView(); }

    // Names the colour palette tools (ColorPaletteFeature) give the same commands.
    default void restoreControls() { showPhotoEditorView(); }

    default void applyChanges() { hideProgress(); }

    // Names the FX tool gives the same commands.
    default void restoreCanvasState(CanvasState state) { applyCanvasState(state); }

    default void onToolShown() { switchToPreviewMode(); }

    default void share() { hideDelayedProgress(); }

    // Names the filters tool's panel (FiltersFeatureView) gives the same commands.
    default void showToolPanel(boolean visible, Integer icon, CharSequence title, Function1<? super ViewGroup, Unit> makeView) { showFeaturePanel(visible, icon, title, makeView); }

    default void resetTool() { switchToEditorMode(); }

}
