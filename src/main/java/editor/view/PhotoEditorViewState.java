package editor.view;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.ViewGroup;

import app.billing.commands.GuideRouteCommand;
import app.blend.BlendMode2;
import app.editor.model.BitmapRegion;
import app.editor.model.BlendParam;
import app.editor.model.EditorTool;
import app.editor.model.TextAssetModel;
import app.editor.model.ToolBase;
import app.editor.model.ToolModel;
import app.editor.model.ToolModelRoot;
import app.editor.model.ToolType;
import app.editor.view.adapters.CategoryModel;
import app.photo.canvas.state.CanvasState;
import com.norrebex.gradient.photo.android.core.domain.ShareRequest;
import com.norrebex.gradient.photo.photoeditor.domain.BlendMode;
import com.norrebex.gradient.photo.photoeditor.domain.Layer;
import com.norrebex.gradient.photo.photoeditor.domain.LayerType;
import com.norrebex.gradient.photo.photoeditor.frontend.CenterControlView;

import java.util.List;

/**
 * View state of the editor: each call is first handed to its command's state strategy;
 * if views are attached, it is then applied to each of them and handed to the strategy once more.
 */
public class PhotoEditorViewState extends n.n.a<EditorView> implements EditorView {

	/**
	 * Every override below keeps one order. It builds the command, hands it to a.a(cmd).a with
	 * a.a_5, and returns at once if R() is true. Otherwise it calls the same method on each view
	 * in b and hands the command to a.a(cmd).b. When R() is true, only the first call sees the
	 * command, and neither the views nor the second call do. When b holds no views, the loop does
	 * nothing but the second call still runs.
	 */
	@Override
	public void clearSelection() {
		// The command type and the view method differ in name. The command's a(v) calls
		// clearSelection, so replaying it on a view repeats exactly this call.
		SwitchToPreviewModeCommand cmd = new SwitchToPreviewModeCommand();
		// This runs before the R() check, so the command reaches a.a(cmd).a even when no view is
		// called.
		a.a(cmd).a(a.a_5, cmd);
		if (R()) {
			return;
		}
		for (EditorView view : b) {
			view.clearSelection();
		}
		// This is reached only after every view in b has run clearSelection. An exception from a
		// view skips it.
		a.a(cmd).b(a.a_5, cmd);
	}

	@Override
	public void showLayerList() {
		ShowMenuDialogCommand cmd = new ShowMenuDialogCommand();
		a.a(cmd).a(a.a_5, cmd);
		if (R()) {
			return;
		}
		for (EditorView view : b) {
			view.showLayerList();
		}
		a.a(cmd).b(a.a_5, cmd);
	}

	@Override
	public void hideLayerList() {
		ShowDelayedProgressCommand cmd = new ShowDelayedProgressCommand();
		a.a(cmd).a(a.a_5, cmd);
		if (R()) {
			return;
		}
		for (EditorView view : b) {
			view.hideLayerList();
		}
		a.a(cmd).b(a.a_5, cmd);
	}

	@Override
	public void showBeautyPanel() {
		HideStickerEditorCommand cmd = new HideStickerEditorCommand();
		a.a(cmd).a(a.a_5, cmd);
		if (R()) {
			return;
		}
		for (EditorView view : b) {
			view.showBeautyPanel();
		}
		a.a(cmd).b(a.a_5, cmd);
	}

	@Override
	public void hideBeautyPanel() {
		ShowSaveToolTipCommand cmd = new ShowSaveToolTipCommand();
		a.a(cmd).a(a.a_5, cmd);
		if (R()) {
			return;
		}
		for (EditorView view : b) {
			view.hideBeautyPanel();
		}
		a.a(cmd).b(a.a_5, cmd);
	}

	@Override
	public void hideToolbar() {
		ShowPhotoEditorViewCommand cmd = new ShowPhotoEditorViewCommand();
		a.a(cmd).a(a.a_5, cmd);
		if (R()) {
			return;
		}
		for (EditorView view : b) {
			view.hideToolbar();
		}
		a.a(cmd).b(a.a_5, cmd);
	}

	@Override
	public void showToolbar() {
		ShowBottomSheetCommand cmd = new ShowBottomSheetCommand();
		a.a(cmd).a(a.a_5, cmd);
		if (R()) {
			return;
		}
		for (EditorView view : b) {
			view.showToolbar();
		}
		a.a(cmd).b(a.a_5, cmd);
	}

	@Override
	public void showProgress() {
		ResetBrushEraserViewCommand cmd = new ResetBrushEraserViewCommand();
		a.a(cmd).a(a.a_5, cmd);
		if (R()) {
			return;
		}
		for (EditorView view : b) {
			view.showProgress();
		}
		a.a(cmd).b(a.a_5, cmd);
	}

	@Override
	public void hideProgress() {
		HideCenterControlCommand cmd = new HideCenterControlCommand();
		a.a(cmd).a(a.a_5, cmd);
		if (R()) {
			return;
		}
		for (EditorView view : b) {
			view.hideProgress();
		}
		a.a(cmd).b(a.a_5, cmd);
	}

	@Override
	public void showEmptyState() {
		ResetZoomCommand cmd = new ResetZoomCommand();
		a.a(cmd).a(a.a_5, cmd);
		if (R()) {
			return;
		}
		for (EditorView view : b) {
			view.showEmptyState();
		}
		a.a(cmd).b(a.a_5, cmd);
	}

	@Override
	public void hideEmptyState() {
		RouteToBackCommand cmd = new RouteToBackCommand();
		a.a(cmd).a(a.a_5, cmd);
		if (R()) {
			return;
		}
		for (EditorView view : b) {
			view.hideEmptyState();
		}
		a.a(cmd).b(a.a_5, cmd);
	}

	@Override
	public void finishEditing() {
		UnlockZoomCommand cmd = new UnlockZoomCommand();
		a.a(cmd).a(a.a_5, cmd);
		if (R()) {
			return;
		}
		for (EditorView view : b) {
			view.finishEditing();
		}
		a.a(cmd).b(a.a_5, cmd);
	}

	@Override
	public void showItem(TextAssetModel item) {
		// The item is stored in the command as passed. The same object reaches the views now and
		// on replay, so changes made to it later show up in a replay.
		AddTextStickerCommand cmd = new AddTextStickerCommand(item);
		a.a(cmd).a(a.a_5, cmd);
		if (R()) {
			return;
		}
		for (EditorView view : b) {
			view.showItem(item);
		}
		a.a(cmd).b(a.a_5, cmd);
	}

	@Override
	public void observeAsset(kotlin.jvm.functions.Function2<? super BlendParam, ? super ToolBase, kotlin.Unit> listener) {
		// One listener instance goes to every view in b and is also kept in the command. Each view
		// receives the same object, so it must tolerate being registered more than once.
		GetStickerToolParamsCommand cmd = new GetStickerToolParamsCommand(listener);
		a.a(cmd).a(a.a_5, cmd);
		if (R()) {
			return;
		}
		for (EditorView view : b) {
			view.observeAsset(listener);
		}
		a.a(cmd).b(a.a_5, cmd);
	}

	@Override
	public void observeBounds(kotlin.jvm.functions.Function1<? super Rect, kotlin.Unit> listener) {
		// The same listener object reaches each view and stays in the command for replay.
		CalcImageViewBoundsCommand cmd = new CalcImageViewBoundsCommand(listener);
		a.a(cmd).a(a.a_5, cmd);
		if (R()) {
			return;
		}
		for (EditorView view : b) {
			view.observeBounds(listener);
		}
		a.a(cmd).b(a.a_5, cmd);
	}

	@Override
	public void observePreview(kotlin.jvm.functions.Function1<? super Bitmap, kotlin.Unit> listener) {
		// The same listener object reaches each view and stays in the command for replay.
		GetCanvasBitmapCommand cmd = new GetCanvasBitmapCommand(listener);
		a.a(cmd).a(a.a_5, cmd);
		if (R()) {
			return;
		}
		for (EditorView view : b) {
			view.observePreview(listener);
		}
		a.a(cmd).b(a.a_5, cmd);
	}

	@Override
	public void showKeyboard() {
		RequestReadWritePermissionsCommand cmd = new RequestReadWritePermissionsCommand();
		a.a(cmd).a(a.a_5, cmd);
		if (R()) {
			return;
		}
		for (EditorView view : b) {
			view.showKeyboard();
		}
		a.a(cmd).b(a.a_5, cmd);
	}

	@Override
	public void hideDialog() {
		ShowProgressCommand cmd = new ShowProgressCommand();
		a.a(cmd).a(a.a_5, cmd);
		if (R()) {
			return;
		}
		for (EditorView view : b) {
			view.hideDialog();
		}
		a.a(cmd).b(a.a_5, cmd);
	}

	@Override
	public void refresh() {
		HideProgressCommand cmd = new HideProgressCommand();
		a.a(cmd).a(a.a_5, cmd);
		if (R()) {
			return;
		}
		for (EditorView view : b) {
			view.refresh();
		}
		a.a(cmd).b(a.a_5, cmd);
	}

	@Override
	public void hideHint() {
		HideProgressDialogCommand cmd = new HideProgressDialogCommand();
		a.a(cmd).a(a.a_5, cmd);
		if (R()) {
			return;
		}
		for (EditorView view : b) {
			view.hideHint();
		}
		a.a(cmd).b(a.a_5, cmd);
	}

	@Override
	public void finish() {
		ShowStickersBottomSheetCommand cmd = new ShowStickersBottomSheetCommand();
		a.a(cmd).a(a.a_5, cmd);
		if (R()) {
			return;
		}
		for (EditorView view : b) {
			view.finish();
		}
		a.a(cmd).b(a.a_5, cmd);
	}

	@Override
	public void undo() {
		CloseTextFontBottomSheetCommand cmd = new CloseTextFontBottomSheetCommand();
		a.a(cmd).a(a.a_5, cmd);
		if (R()) {
			return;
		}
		for (EditorView view : b) {
			view.undo();
		}
		a.a(cmd).b(a.a_5, cmd);
	}

	@Override
	public void redo() {
		HideLayersInfoViewCommand cmd = new HideLayersInfoViewCommand();
		a.a(cmd).a(a.a_5, cmd);
		if (R()) {
			return;
		}
		for (EditorView view : b) {
			view.redo();
		}
		a.a(cmd).b(a.a_5, cmd);
	}

	@Override
	public void save() {
		ResetCenterControlCommand cmd = new ResetCenterControlCommand();
		a.a(cmd).a(a.a_5, cmd);
		if (R()) {
			return;
		}
		for (EditorView view : b) {
			view.save();
		}
		a.a(cmd).b(a.a_5, cmd);
	}

	@Override
	public void reset() {
		HidePhotoEditorViewCommand cmd = new HidePhotoEditorViewCommand();
		a.a(cmd).a(a.a_5, cmd);
		if (R()) {
			return;
		}
		for (EditorView view : b) {
			view.reset();
		}
		a.a(cmd).b(a.a_5, cmd);
	}

	@Override
	public void share() {
		HideDelayedProgressCommand cmd = new HideDelayedProgressCommand();
		a.a(cmd).a(a.a_5, cmd);
		if (R()) {
			return;
		}
		for (EditorView view : b) {
			view.share();
		}
		a.a(cmd).b(a.a_5, cmd);
	}

	@Override
	public void showTutorial() {
		RestoreZoomCommand cmd = new RestoreZoomCommand();
		a.a(cmd).a(a.a_5, cmd);
		if (R()) {
			return;
		}
		for (EditorView view : b) {
			view.showTutorial();
		}
		a.a(cmd).b(a.a_5, cmd);
	}

	@Override
	public void hideTutorial() {
		InitViewsCommand cmd = new InitViewsCommand();
		a.a(cmd).a(a.a_5, cmd);
		if (R()) {
			return;
		}
		for (EditorView view : b) {
			view.hideTutorial();
		}
		a.a(cmd).b(a.a_5, cmd);
	}

	@Override
	public void showRetry() {
		SwitchToEditorModeCommand cmd = new SwitchToEditorModeCommand();
		a.a(cmd).a(a.a_5, cmd);
		if (R()) {
			return;
		}
		for (EditorView view : b) {
			view.showRetry();
		}
		a.a(cmd).b(a.a_5, cmd);
	}

	@Override
	public void hideRetry() {
		OpenTextFontBottomSheetCommand cmd = new OpenTextFontBottomSheetCommand();
		a.a(cmd).a(a.a_5, cmd);
		if (R()) {
			return;
		}
		for (EditorView view : b) {
			view.hideRetry();
		}
		a.a(cmd).b(a.a_5, cmd);
	}

	@Override
	public void applyCanvasState(CanvasState state) {
		// The command keeps this CanvasState reference, not a copy. Mutating the state after this
		// call changes what a replay applies.
		ApplyCanvasStateCommand cmd = new ApplyCanvasStateCommand(state);
		a.a(cmd).a(a.a_5, cmd);
		if (R()) {
			return;
		}
		for (EditorView view : b) {
			view.applyCanvasState(state);
		}
		a.a(cmd).b(a.a_5, cmd);
	}

	@Override
	public void showSaveProgress() {
		HideToolCategoriesCommand cmd = new HideToolCategoriesCommand();
		a.a(cmd).a(a.a_5, cmd);
		if (R()) {
			return;
		}
		for (EditorView view : b) {
			view.showSaveProgress();
		}
		a.a(cmd).b(a.a_5, cmd);
	}

	@Override
	public void runOnCancel(kotlin.jvm.functions.Function0<kotlin.Unit> action) {
		// The action is stored and handed to each view unchanged. The same action is given to
		// every view in b.
		HideBottomBarCommand cmd = new HideBottomBarCommand(action);
		a.a(cmd).a(a.a_5, cmd);
		if (R()) {
			return;
		}
		for (EditorView view : b) {
			view.runOnCancel(action);
		}
		a.a(cmd).b(a.a_5, cmd);
	}

	@Override
	public void setSelectedTab(int tab) {
		// The int is stored in a field named undoEnabled and passed back unchanged to
		// setSelectedTab on replay.
		OnUndoChangedCommand cmd = new OnUndoChangedCommand(tab);
		a.a(cmd).a(a.a_5, cmd);
		if (R()) {
			return;
		}
		for (EditorView view : b) {
			view.setSelectedTab(tab);
		}
		a.a(cmd).b(a.a_5, cmd);
	}

	@Override
	public void observeSize(kotlin.jvm.functions.Function2<? super Integer, ? super Integer, kotlin.Unit> listener) {
		// The same two-argument listener goes to each view and is kept for replay.
		CalcCanvasSizeCommand cmd = new CalcCanvasSizeCommand(listener);
		a.a(cmd).a(a.a_5, cmd);
		if (R()) {
			return;
		}
		for (EditorView view : b) {
			view.observeSize(listener);
		}
		a.a(cmd).b(a.a_5, cmd);
	}

	@Override
	public void observeDialog(kotlin.jvm.functions.Function1<? super CanvasState, kotlin.Unit> listener) {
		HideTopLayersCommand cmd = new HideTopLayersCommand(listener);
		a.a(cmd).a(a.a_5, cmd);
		if (R()) {
			return;
		}
		for (EditorView view : b) {
			view.observeDialog(listener);
		}
		a.a(cmd).b(a.a_5, cmd);
	}

	@Override
	public void setLoading(boolean loading) {
		// The flag is stored in a field named showing and passed unchanged to setLoading on
		// replay.
		IsShowingSubMenuBackNavigationCommand cmd = new IsShowingSubMenuBackNavigationCommand(loading);
		a.a(cmd).a(a.a_5, cmd);
		if (R()) {
			return;
		}
		for (EditorView view : b) {
			view.setLoading(loading);
		}
		a.a(cmd).b(a.a_5, cmd);
	}

	@Override
	public void runOnConfirm(kotlin.jvm.functions.Function0<kotlin.Unit> action) {
		ShowBottomBarCommand cmd = new ShowBottomBarCommand(action);
		a.a(cmd).a(a.a_5, cmd);
		if (R()) {
			return;
		}
		for (EditorView view : b) {
			view.runOnConfirm(action);
		}
		a.a(cmd).b(a.a_5, cmd);
	}

	@Override
	public void addLayerBitmap(Bitmap bitmap, LayerType layerType, Integer width, Integer height, kotlin.jvm.functions.Function1<? super Float, kotlin.Unit> listener) {
		// width and height are Integer, not int. Nothing here unboxes them, so a null passes
		// through to each view and into the command as is.
		CalcLayerInitialScaleCommand cmd = new CalcLayerInitialScaleCommand(bitmap, layerType, width, height, listener);
		a.a(cmd).a(a.a_5, cmd);
		if (R()) {
			return;
		}
		for (EditorView view : b) {
			view.addLayerBitmap(bitmap, layerType, width, height, listener);
		}
		a.a(cmd).b(a.a_5, cmd);
	}

	@Override
	public void setProgress(int progress) {
		// The progress value is stored in a field named redoEnabled and passed unchanged to
		// setProgress on replay.
		OnRedoChangedCommand cmd = new OnRedoChangedCommand(progress);
		a.a(cmd).a(a.a_5, cmd);
		if (R()) {
			return;
		}
		for (EditorView view : b) {
			view.setProgress(progress);
		}
		a.a(cmd).b(a.a_5, cmd);
	}

	@Override
	public void hideSaveProgress() {
		OpenAddToolsBottomSheetCommand cmd = new OpenAddToolsBottomSheetCommand();
		a.a(cmd).a(a.a_5, cmd);
		if (R()) {
			return;
		}
		for (EditorView view : b) {
			view.hideSaveProgress();
		}
		a.a(cmd).b(a.a_5, cmd);
	}

	@Override
	public void setInteractive(boolean interactive) {
		// The flag is stored in a field named visible and passed unchanged to setInteractive on
		// replay.
		ShowLayersViewCommand cmd = new ShowLayersViewCommand(interactive);
		a.a(cmd).a(a.a_5, cmd);
		if (R()) {
			return;
		}
		for (EditorView view : b) {
			view.setInteractive(interactive);
		}
		a.a(cmd).b(a.a_5, cmd);
	}

	@Override
	public void closeAddToolsBottomSheet() {
		CloseAddToolsBottomSheetCommand cmd = new CloseAddToolsBottomSheetCommand();
		a.a(cmd).a(a.a_5, cmd);
		if (R()) {
			return;
		}
		for (EditorView view : b) {
			view.closeAddToolsBottomSheet();
		}
		a.a(cmd).b(a.a_5, cmd);
	}

	@Override
	public void setVisible(boolean visible) {
		// The flag is stored in a field named multiSelect and passed unchanged to setVisible on
		// replay.
		OpenPhotoPickerCommand cmd = new OpenPhotoPickerCommand(visible);
		a.a(cmd).a(a.a_5, cmd);
		if (R()) {
			return;
		}
		for (EditorView view : b) {
			view.setVisible(visible);
		}
		a.a(cmd).b(a.a_5, cmd);
	}

	@Override
	public void hideKeyboard() {
		ShowToolCategoriesCommand cmd = new ShowToolCategoriesCommand();
		a.a(cmd).a(a.a_5, cmd);
		if (R()) {
			return;
		}
		for (EditorView view : b) {
			view.hideKeyboard();
		}
		a.a(cmd).b(a.a_5, cmd);
	}

	@Override
	public void setMode(int mode) {
		// The mode is stored in a field named faceCount and passed unchanged to setMode on replay.
		FaceDetectedCommand cmd = new FaceDetectedCommand(mode);
		a.a(cmd).a(a.a_5, cmd);
		if (R()) {
			return;
		}
		for (EditorView view : b) {
			view.setMode(mode);
		}
		a.a(cmd).b(a.a_5, cmd);
	}

	@Override
	public void runOnDismiss(kotlin.jvm.functions.Function0<kotlin.Unit> action) {
		ShowNavigationBarCommand cmd = new ShowNavigationBarCommand(action);
		a.a(cmd).a(a.a_5, cmd);
		if (R()) {
			return;
		}
		for (EditorView view : b) {
			view.runOnDismiss(action);
		}
		a.a(cmd).b(a.a_5, cmd);
	}

	@Override
	public void alignLayers(float align, float snap, int offset1, int offset2, kotlin.jvm.functions.Function1<? super Float[], kotlin.Unit> listener) {
		// The four values are stored as x, y, width and height, in that order. A reorder here must
		// be matched in GetScaledCoordsAndRatioCommand.a, or replay would swap them.
		GetScaledCoordsAndRatioCommand cmd = new GetScaledCoordsAndRatioCommand(align, snap, offset1, offset2, listener);
		a.a(cmd).a(a.a_5, cmd);
		if (R()) {
			return;
		}
		for (EditorView view : b) {
			view.alignLayers(align, snap, offset1, offset2, listener);
		}
		a.a(cmd).b(a.a_5, cmd);
	}

	@Override
	public void setPreview(Bitmap bitmap) {
		// The command keeps the Bitmap reference, so the bitmap must stay usable for as long as
		// the command can be replayed.
		ShowStickerEditorCommand cmd = new ShowStickerEditorCommand(bitmap);
		a.a(cmd).a(a.a_5, cmd);
		if (R()) {
			return;
		}
		for (EditorView view : b) {
			view.setPreview(bitmap);
		}
		a.a(cmd).b(a.a_5, cmd);
	}

	@Override
	public void showItemBitmap(TextAssetModel item, kotlin.jvm.functions.Function1<? super Bitmap, kotlin.Unit> listener) {
		// The item and listener are kept by reference. Each view receives the same listener.
		GetTextBitmapCommand cmd = new GetTextBitmapCommand(item, listener);
		a.a(cmd).a(a.a_5, cmd);
		if (R()) {
			return;
		}
		for (EditorView view : b) {
			view.showItemBitmap(item, listener);
		}
		a.a(cmd).b(a.a_5, cmd);
	}

	@Override
	public void openScreenForResult(GuideRouteCommand.GuideType type, GuideRouteCommand.Mode mode) {
		// Both enum values are stored and replayed unchanged through openScreenForResult.
		ShowVideoGuideCommand cmd = new ShowVideoGuideCommand(type, mode);
		a.a(cmd).a(a.a_5, cmd);
		if (R()) {
			return;
		}
		for (EditorView view : b) {
			view.openScreenForResult(type, mode);
		}
		a.a(cmd).b(a.a_5, cmd);
	}

	@Override
	public void openScreen(GuideRouteCommand.GuideType type, GuideRouteCommand.Mode mode) {
		// This matches the method above except for the command type and the view method,
		// openScreen. The two must not be swapped.
		ShowVideoGuideWithFeatureCommand cmd = new ShowVideoGuideWithFeatureCommand(type, mode);
		a.a(cmd).a(a.a_5, cmd);
		if (R()) {
			return;
		}
		for (EditorView view : b) {
			view.openScreen(type, mode);
		}
		a.a(cmd).b(a.a_5, cmd);
	}

	@Override
	public void observeModel(kotlin.jvm.functions.Function1<? super BitmapRegion, kotlin.Unit> listener) {
		GetTextToolParamsCommand cmd = new GetTextToolParamsCommand(listener);
		a.a(cmd).a(a.a_5, cmd);
		if (R()) {
			return;
		}
		for (EditorView view : b) {
			view.observeModel(listener);
		}
		a.a(cmd).b(a.a_5, cmd);
	}

	@Override
	public void showAssetsPage(List<? extends ToolBase> items, ToolType type, int page) {
		// The list is stored by reference, not copied. Changing its contents after this call
		// changes what a replay passes to showAssetsPage.
		UpdateAssetsListCommand cmd = new UpdateAssetsListCommand(items, type, page);
		a.a(cmd).a(a.a_5, cmd);
		if (R()) {
			return;
		}
		for (EditorView view : b) {
			view.showAssetsPage(items, type, page);
		}
		a.a(cmd).b(a.a_5, cmd);
	}

	@Override
	public void showNode(ToolModel tool) {
		// The ToolModel is stored by reference and replayed through showNode.
		ShowBrushEraserLayerCommand cmd = new ShowBrushEraserLayerCommand(tool);
		a.a(cmd).a(a.a_5, cmd);
		if (R()) {
			return;
		}
		for (EditorView view : b) {
			view.showNode(tool);
		}
		a.a(cmd).b(a.a_5, cmd);
	}

	@Override
	public void filterLayers(kotlin.jvm.functions.Function2<? super Layer, ? super Boolean, Boolean> filter, kotlin.jvm.functions.Function1<? super CanvasState, kotlin.Unit> listener) {
		// The filter and listener are stored as given. The filter reaches every view in b and any
		// replay.
		HideLayersCommand cmd = new HideLayersCommand(filter, listener);
		a.a(cmd).a(a.a_5, cmd);
		if (R()) {
			return;
		}
		for (EditorView view : b) {
			view.filterLayers(filter, listener);
		}
		a.a(cmd).b(a.a_5, cmd);
	}

	@Override
	public void runOnReady(kotlin.jvm.functions.Function0<kotlin.Unit> action) {
		HideNavigationBarCommand cmd = new HideNavigationBarCommand(action);
		a.a(cmd).a(a.a_5, cmd);
		if (R()) {
			return;
		}
		for (EditorView view : b) {
			view.runOnReady(action);
		}
		a.a(cmd).b(a.a_5, cmd);
	}

	@Override
	public void showAssets(List<? extends ToolBase> assets, ToolType type, int flags) {
		// The list is stored by reference, and the third int is stored as selectedIndex. A replay
		// passes both back to showAssets unchanged.
		InitAssetsListCommand cmd = new InitAssetsListCommand(assets, type, flags);
		a.a(cmd).a(a.a_5, cmd);
		if (R()) {
			return;
		}
		for (EditorView view : b) {
			view.showAssets(assets, type, flags);
		}
		a.a(cmd).b(a.a_5, cmd);
	}

	@Override
	public void showItems(List<TextAssetModel> items) {
		// The font list is kept by reference, so later mutation of it is seen on replay.
		InitTextFontListCommand cmd = new InitTextFontListCommand(items);
		a.a(cmd).a(a.a_5, cmd);
		if (R()) {
			return;
		}
		for (EditorView view : b) {
			view.showItems(items);
		}
		a.a(cmd).b(a.a_5, cmd);
	}

	@Override
	public void shareImages(ShareRequest[] requests) {
		// The array is stored by reference. Changing its elements after this call changes what a
		// replay passes to shareImages.
		OpenShareCommand cmd = new OpenShareCommand(requests);
		a.a(cmd).a(a.a_5, cmd);
		if (R()) {
			return;
		}
		for (EditorView view : b) {
			view.shareImages(requests);
		}
		a.a(cmd).b(a.a_5, cmd);
	}

	@Override
	public void animateAlpha(float alpha, kotlin.jvm.functions.Function0<kotlin.Unit> action) {
		// alpha is stored in a field named canvasScale and passed back as the first argument to
		// animateAlpha.
		SetupCanvasCommand cmd = new SetupCanvasCommand(alpha, action);
		a.a(cmd).a(a.a_5, cmd);
		if (R()) {
			return;
		}
		for (EditorView view : b) {
			view.animateAlpha(alpha, action);
		}
		a.a(cmd).b(a.a_5, cmd);
	}

	@Override
	public void setEnabled(boolean enabled) {
		// enabled is stored in a field named visible and passed back unchanged to setEnabled.
		ShowApplyButtonCommand cmd = new ShowApplyButtonCommand(enabled);
		a.a(cmd).a(a.a_5, cmd);
		if (R()) {
			return;
		}
		for (EditorView view : b) {
			view.setEnabled(enabled);
		}
		a.a(cmd).b(a.a_5, cmd);
	}

	@Override
	public void replaceNodeImage(final ToolModel tool, Bitmap bitmap1, Bitmap bitmap2, String path, boolean enabled, kotlin.jvm.functions.Function2<? super ToolModel, ? super Bitmap, kotlin.Unit> listener, kotlin.jvm.functions.Function1<? super ToolModel, kotlin.Unit> action) {
		// There are seven arguments, stored in the same order they are passed here and in
		// ShowBrushEraserCommand.a. The two bitmaps are kept by reference.
		ShowBrushEraserCommand cmd = new ShowBrushEraserCommand(tool, bitmap1, bitmap2, path, enabled, listener, action);
		a.a(cmd).a(a.a_5, cmd);
		if (R()) {
			return;
		}
		for (EditorView view : b) {
			view.replaceNodeImage(tool, bitmap1, bitmap2, path, enabled, listener, action);
		}
		a.a(cmd).b(a.a_5, cmd);
	}

	@Override
	public void bindCenterControl(CenterControlView.Mode mode, kotlin.jvm.functions.Function1<? super Float, kotlin.Unit> listener1, kotlin.jvm.functions.Function1<? super PointF, kotlin.Unit> listener2) {
		// Both listeners are stored and handed to every view. Their order, scale then position,
		// must match ShowCenterControlCommand.a.
		ShowCenterControlCommand cmd = new ShowCenterControlCommand(mode, listener1, listener2);
		a.a(cmd).a(a.a_5, cmd);
		if (R()) {
			return;
		}
		for (EditorView view : b) {
			view.bindCenterControl(mode, listener1, listener2);
		}
		a.a(cmd).b(a.a_5, cmd);
	}

	@Override
	public void showAction(String action, kotlin.jvm.functions.Function0<kotlin.Unit> listener) {
		// The string is stored as message, and the listener as onDismiss.
		ShowErrorCommand cmd = new ShowErrorCommand(action, listener);
		a.a(cmd).a(a.a_5, cmd);
		if (R()) {
			return;
		}
		for (EditorView view : b) {
			view.showAction(action, listener);
		}
		a.a(cmd).b(a.a_5, cmd);
	}

	@Override
	public void showHint(boolean hint, Integer id, CharSequence text, kotlin.jvm.functions.Function1<? super ViewGroup, kotlin.Unit> listener) {
		// id is an Integer and may be null. It is not unboxed here, so a null passes through to
		// each view.
		ShowFeaturePanelCommand cmd = new ShowFeaturePanelCommand(hint, id, text, listener);
		a.a(cmd).a(a.a_5, cmd);
		if (R()) {
			return;
		}
		for (EditorView view : b) {
			view.showHint(hint, id, text, listener);
		}
		a.a(cmd).b(a.a_5, cmd);
	}

	@Override
	public void setText(String text1, String text2) {
		// The order text1, then text2 is kept as title, then message, and replayed in that order.
		ShowProgressDialogCommand cmd = new ShowProgressDialogCommand(text1, text2);
		a.a(cmd).a(a.a_5, cmd);
		if (R()) {
			return;
		}
		for (EditorView view : b) {
			view.setText(text1, text2);
		}
		a.a(cmd).b(a.a_5, cmd);
	}

	@Override
	public void showMessage(String message) {
		ShowSnackbarCommand cmd = new ShowSnackbarCommand(message);
		a.a(cmd).a(a.a_5, cmd);
		if (R()) {
			return;
		}
		for (EditorView view : b) {
			view.showMessage(message);
		}
		a.a(cmd).b(a.a_5, cmd);
	}

	@Override
	public void setItemSelected(TextAssetModel item, boolean selected) {
		// The item and flag are kept, and the flag is stored as focus.
		ShowTextEditorCommand cmd = new ShowTextEditorCommand(item, selected);
		a.a(cmd).a(a.a_5, cmd);
		if (R()) {
			return;
		}
		for (EditorView view : b) {
			view.setItemSelected(item, selected);
		}
		a.a(cmd).b(a.a_5, cmd);
	}

	@Override
	public void setLayerTypeVisibility(LayerType type, boolean visible, boolean badge) {
		// The two booleans are stored as showBackButton, then showNavigation. Their order must
		// match the order in setLayerTypeVisibility.
		UpdateBottomNavigationCommand cmd = new UpdateBottomNavigationCommand(type, visible, badge);
		a.a(cmd).a(a.a_5, cmd);
		if (R()) {
			return;
		}
		for (EditorView view : b) {
			view.setLayerTypeVisibility(type, visible, badge);
		}
		a.a(cmd).b(a.a_5, cmd);
	}

	@Override
	public void showSelection(List<? extends ToolModelRoot> items, EditorTool tool, boolean visible) {
		// The list is kept by reference, and the boolean is stored as showBackButton.
		UpdateBottomNavigationListCommand cmd = new UpdateBottomNavigationListCommand(items, tool, visible);
		a.a(cmd).a(a.a_5, cmd);
		if (R()) {
			return;
		}
		for (EditorView view : b) {
			view.showSelection(items, tool, visible);
		}
		a.a(cmd).b(a.a_5, cmd);
	}

	@Override
	public void moveCursor(PointF point) {
		// The PointF is stored by reference. Since PointF is mutable, changing it after this call
		// changes the point a replay moves to.
		UpdateCenterControlCommand cmd = new UpdateCenterControlCommand(point);
		a.a(cmd).a(a.a_5, cmd);
		if (R()) {
			return;
		}
		for (EditorView view : b) {
			view.moveCursor(point);
		}
		a.a(cmd).b(a.a_5, cmd);
	}

	@Override
	public void setTextSize(String size, float bold) {
		// The float is stored in a field named alpha and passed back as the second argument to
		// setTextSize.
		UpdateLayerAlphaCommand cmd = new UpdateLayerAlphaCommand(size, bold);
		a.a(cmd).a(a.a_5, cmd);
		if (R()) {
			return;
		}
		for (EditorView view : b) {
			view.setTextSize(size, bold);
		}
		a.a(cmd).b(a.a_5, cmd);
	}

	@Override
	public void setImage(String uri, Bitmap bitmap) {
		// The string is stored as layerName and the bitmap by reference.
		UpdateLayerBitmapCommand cmd = new UpdateLayerBitmapCommand(uri, bitmap);
		a.a(cmd).a(a.a_5, cmd);
		if (R()) {
			return;
		}
		for (EditorView view : b) {
			view.setImage(uri, bitmap);
		}
		a.a(cmd).b(a.a_5, cmd);
	}

	@Override
	public void setBlendMode(String tag, BlendMode mode) {
		// The string is stored as layerName and passed back first to setBlendMode.
		UpdateLayerBlendModeCommand cmd = new UpdateLayerBlendModeCommand(tag, mode);
		a.a(cmd).a(a.a_5, cmd);
		if (R()) {
			return;
		}
		for (EditorView view : b) {
			view.setBlendMode(tag, mode);
		}
		a.a(cmd).b(a.a_5, cmd);
	}

	@Override
	public void addLayer(LayerType type) {
		// The LayerType is stored and replayed through addLayer.
		UpdateLayerInfoTextCommand cmd = new UpdateLayerInfoTextCommand(type);
		a.a(cmd).a(a.a_5, cmd);
		if (R()) {
			return;
		}
		for (EditorView view : b) {
			view.addLayer(type);
		}
		a.a(cmd).b(a.a_5, cmd);
	}

	@Override
	public void updateStickerBlendingMode(BlendMode2 blend) {
		// The BlendMode2 value is stored and replayed unchanged.
		UpdateStickerBlendingModeCommand cmd = new UpdateStickerBlendingModeCommand(blend);
		a.a(cmd).a(a.a_5, cmd);
		if (R()) {
			return;
		}
		for (EditorView view : b) {
			view.updateStickerBlendingMode(blend);
		}
		a.a(cmd).b(a.a_5, cmd);
	}

	@Override
	public void showCategories(List<CategoryModel> categories, ToolType tool) {
		// The list is kept by reference, and the ToolType is stored as categoryCallback.
		UpdateToolCategoriesCommand cmd = new UpdateToolCategoriesCommand(categories, tool);
		a.a(cmd).a(a.a_5, cmd);
		if (R()) {
			return;
		}
		for (EditorView view : b) {
			view.showCategories(categories, tool);
		}
		a.a(cmd).b(a.a_5, cmd);
	}

	/**
	 * Each nested command stores the forwarded arguments in final fields. Its a(v) casts v to
	 * EditorView and repeats exactly one view call with those fields, so a v of any other type
	 * throws ClassCastException. The string and class given to super are fixed per command type.
	 */
	public class InitViewsCommand extends n.n.b {
		@Override
		public void a(n.h_2 v) {
			((EditorView) v).hideTutorial();
		}
		public InitViewsCommand() {
			super("initViews", n.n.d.a.class);
		}
	}

	public class RouteToBackCommand extends n.n.b {
		@Override
		public void a(n.h_2 v) {
			((EditorView) v).hideEmptyState();
		}
		public RouteToBackCommand() {
			super("routeToBack", n.n.d.e_2.class);
		}
	}

	public class SwitchToPreviewModeCommand extends n.n.b {
		@Override
		public void a(n.h_2 v) {
			((EditorView) v).clearSelection();
		}
		public SwitchToPreviewModeCommand() {
			super("switchToPreviewMode", n.n.d.a.class);
		}
	}

	public class ShowDelayedProgressCommand extends n.n.b {
		@Override
		public void a(n.h_2 v) {
			((EditorView) v).hideLayerList();
		}
		public ShowDelayedProgressCommand() {
			super("showDelayedProgress", n.n.d.d.class);
		}
	}

	public class ShowBottomSheetCommand extends n.n.b {
		@Override
		public void a(n.h_2 v) {
			((EditorView) v).showToolbar();
		}
		public ShowBottomSheetCommand() {
			super("SHOW_BOTTOMSHEET", n.n.d.b.class);
		}
	}

	public class OpenAddToolsBottomSheetCommand extends n.n.b {
		@Override
		public void a(n.h_2 v) {
			((EditorView) v).hideSaveProgress();
		}
		public OpenAddToolsBottomSheetCommand() {
			super("openAddToolsBottomSheet", n.n.d.a.class);
		}
	}

	public class CloseAddToolsBottomSheetCommand extends n.n.b {
		@Override
		public void a(n.h_2 v) {
			((EditorView) v).closeAddToolsBottomSheet();
		}
		public CloseAddToolsBottomSheetCommand() {
			super("closeAddToolsBottomSheet", n.n.d.a.class);
		}
	}

	/**
	 * This tag string is also used by UpdateBottomNavigationListCommand. Changing either one
	 * decides whether the two still share a tag.
	 */
	public class UpdateBottomNavigationCommand extends n.n.b {
		public final LayerType layerType;
		public final boolean showBackButton;
		public final boolean showNavigation;
		@Override
		public void a(n.h_2 v) {
			((EditorView) v).setLayerTypeVisibility(layerType, showBackButton, showNavigation);
		}
		public UpdateBottomNavigationCommand(LayerType layerType, boolean showBackButton, boolean showNavigation) {
			super("updateBottomNavigation", n.n.d.a.class);
			this.layerType = layerType;
			this.showBackButton = showBackButton;
			this.showNavigation = showNavigation;
		}
	}

	public class UpdateBottomNavigationListCommand extends n.n.b {
		public final List<? extends ToolModelRoot> menuItems;
		public final EditorTool menuCallback;
		public final boolean showBackButton;
		@Override
		public void a(n.h_2 v) {
			((EditorView) v).showSelection(menuItems, menuCallback, showBackButton);
		}
		/**
		 * The tag is the same as UpdateBottomNavigationCommand's, although this command replays
		 * showSelection rather than setLayerTypeVisibility.
		 */
		public UpdateBottomNavigationListCommand(List<? extends ToolModelRoot> menuItems, EditorTool menuCallback, boolean showBackButton) {
			super("updateBottomNavigation", n.n.d.a.class);
			this.menuItems = menuItems;
			this.menuCallback = menuCallback;
			this.showBackButton = showBackButton;
		}
	}

	public class OnUndoChangedCommand extends n.n.b {
		public final int undoEnabled;
		@Override
		public void a(n.h_2 v) {
			((EditorView) v).setSelectedTab(undoEnabled);
		}
		public OnUndoChangedCommand(int undoEnabled) {
			super("onUndoChanged", n.n.d.d.class);
			this.undoEnabled = undoEnabled;
		}
	}

	/**
	 * The field name does not limit the value. Any int given to setProgress is stored and
	 * replayed.
	 */
	public class OnRedoChangedCommand extends n.n.b {
		public final int redoEnabled;
		@Override
		public void a(n.h_2 v) {
			((EditorView) v).setProgress(redoEnabled);
		}
		public OnRedoChangedCommand(int redoEnabled) {
			super("onRedoChanged", n.n.d.d.class);
			this.redoEnabled = redoEnabled;
		}
	}

	/**
	 * canvasScale holds whatever alpha value animateAlpha received. No scaling is applied here.
	 */
	public class SetupCanvasCommand extends n.n.b {
		public final float canvasScale;
		public final kotlin.jvm.functions.Function0<kotlin.Unit> onReady;
		@Override
		public void a(n.h_2 v) {
			((EditorView) v).animateAlpha(canvasScale, onReady);
		}
		public SetupCanvasCommand(float canvasScale, kotlin.jvm.functions.Function0<kotlin.Unit> onReady) {
			super("setupCanvas", n.n.d.d.class);
			this.canvasScale = canvasScale;
			this.onReady = onReady;
		}
	}

	public class HideDelayedProgressCommand extends n.n.b {
		@Override
		public void a(n.h_2 v) {
			((EditorView) v).share();
		}
		public HideDelayedProgressCommand() {
			super("hideDelayedProgress", n.n.d.d.class);
		}
	}

	public class ShowProgressCommand extends n.n.b {
		@Override
		public void a(n.h_2 v) {
			((EditorView) v).hideDialog();
		}
		public ShowProgressCommand() {
			super("showProgress", n.n.d.d.class);
		}
	}

	public class HideProgressCommand extends n.n.b {
		@Override
		public void a(n.h_2 v) {
			((EditorView) v).refresh();
		}
		public HideProgressCommand() {
			super("hideProgress", n.n.d.d.class);
		}
	}

	public class ShowErrorCommand extends n.n.b {
		public final String message;
		public final kotlin.jvm.functions.Function0<kotlin.Unit> onDismiss;
		@Override
		public void a(n.h_2 v) {
			((EditorView) v).showAction(message, onDismiss);
		}
		public ShowErrorCommand(String message, kotlin.jvm.functions.Function0<kotlin.Unit> onDismiss) {
			super("showError", n.n.d.d.class);
			this.message = message;
			this.onDismiss = onDismiss;
		}
	}

	/**
	 * selectedIndex is the third int of showAssets and is replayed without range checks, so
	 * negative or out-of-range values pass through.
	 */
	public class InitAssetsListCommand extends n.n.b {
		public final List<? extends ToolBase> assets;
		public final ToolType assetCallback;
		public final int selectedIndex;
		@Override
		public void a(n.h_2 v) {
			((EditorView) v).showAssets(assets, assetCallback, selectedIndex);
		}
		public InitAssetsListCommand(List<? extends ToolBase> assets, ToolType assetCallback, int selectedIndex) {
			super("initAssetsList", n.n.d.a.class);
			this.assets = assets;
			this.assetCallback = assetCallback;
			this.selectedIndex = selectedIndex;
		}
	}

	/**
	 * selectedIndex is the page argument of showAssetsPage and is replayed without range checks.
	 */
	public class UpdateAssetsListCommand extends n.n.b {
		public final List<? extends ToolBase> assets;
		public final ToolType assetCallback;
		public final int selectedIndex;
		@Override
		public void a(n.h_2 v) {
			((EditorView) v).showAssetsPage(assets, assetCallback, selectedIndex);
		}
		public UpdateAssetsListCommand(List<? extends ToolBase> assets, ToolType assetCallback, int selectedIndex) {
			super("updateAssetsList", n.n.d.a.class);
			this.assets = assets;
			this.assetCallback = assetCallback;
			this.selectedIndex = selectedIndex;
		}
	}

	public class UpdateToolCategoriesCommand extends n.n.b {
		public final List<CategoryModel> categories;
		public final ToolType categoryCallback;
		@Override
		public void a(n.h_2 v) {
			((EditorView) v).showCategories(categories, categoryCallback);
		}
		public UpdateToolCategoriesCommand(List<CategoryModel> categories, ToolType categoryCallback) {
			super("updateToolCategories", n.n.d.a.class);
			this.categories = categories;
			this.categoryCallback = categoryCallback;
		}
	}

	public class ShowTextEditorCommand extends n.n.b {
		public final TextAssetModel textItem;
		public final boolean focus;
		@Override
		public void a(n.h_2 v) {
			((EditorView) v).setItemSelected(textItem, focus);
		}
		public ShowTextEditorCommand(TextAssetModel textItem, boolean focus) {
			super("showTextEditor", n.n.d.e_2.class);
			this.textItem = textItem;
			this.focus = focus;
		}
	}

	public class OpenTextFontBottomSheetCommand extends n.n.b {
		@Override
		public void a(n.h_2 v) {
			((EditorView) v).hideRetry();
		}
		public OpenTextFontBottomSheetCommand() {
			super("openTextFontBottomSheet", n.n.d.a.class);
		}
	}

	public class CloseTextFontBottomSheetCommand extends n.n.b {
		@Override
		public void a(n.h_2 v) {
			((EditorView) v).undo();
		}
		public CloseTextFontBottomSheetCommand() {
			super("closeTextFontBottomSheet", n.n.d.a.class);
		}
	}

	public class InitTextFontListCommand extends n.n.b {
		public final List<TextAssetModel> fonts;
		@Override
		public void a(n.h_2 v) {
			((EditorView) v).showItems(fonts);
		}
		public InitTextFontListCommand(List<TextAssetModel> fonts) {
			super("initTextFontList", n.n.d.a.class);
			this.fonts = fonts;
		}
	}

	public class GetTextBitmapCommand extends n.n.b {
		public final TextAssetModel textItem;
		public final kotlin.jvm.functions.Function1<? super Bitmap, kotlin.Unit> callback;
		@Override
		public void a(n.h_2 v) {
			((EditorView) v).showItemBitmap(textItem, callback);
		}
		public GetTextBitmapCommand(TextAssetModel textItem, kotlin.jvm.functions.Function1<? super Bitmap, kotlin.Unit> callback) {
			super("getTextBitmap", n.n.d.d.class);
			this.textItem = textItem;
			this.callback = callback;
		}
	}

	public class UpdateStickerBlendingModeCommand extends n.n.b {
		public final BlendMode2 blendingMode;
		@Override
		public void a(n.h_2 v) {
			((EditorView) v).updateStickerBlendingMode(blendingMode);
		}
		public UpdateStickerBlendingModeCommand(BlendMode2 blendingMode) {
			super("updateStickerBlendingMode", n.n.d.b.class);
			this.blendingMode = blendingMode;
		}
	}

	public class ShowToolCategoriesCommand extends n.n.b {
		@Override
		public void a(n.h_2 v) {
			((EditorView) v).hideKeyboard();
		}
		public ShowToolCategoriesCommand() {
			super("showToolCategories", n.n.d.d.class);
		}
	}

	public class HideToolCategoriesCommand extends n.n.b {
		@Override
		public void a(n.h_2 v) {
			((EditorView) v).showSaveProgress();
		}
		public HideToolCategoriesCommand() {
			super("hideToolCategories", n.n.d.d.class);
		}
	}

	public class ShowProgressDialogCommand extends n.n.b {
		public final String title;
		public final String message;
		@Override
		public void a(n.h_2 v) {
			((EditorView) v).setText(title, message);
		}
		public ShowProgressDialogCommand(String title, String message) {
			super("showProgressDialog", n.n.d.d.class);
			this.title = title;
			this.message = message;
		}
	}

	public class HideProgressDialogCommand extends n.n.b {
		@Override
		public void a(n.h_2 v) {
			((EditorView) v).hideHint();
		}
		public HideProgressDialogCommand() {
			super("hideProgressDialog", n.n.d.d.class);
		}
	}

	public class ShowVideoGuideCommand extends n.n.b {
		public final GuideRouteCommand.GuideType guideType;
		public final GuideRouteCommand.Mode feature;
		@Override
		public void a(n.h_2 v) {
			((EditorView) v).openScreenForResult(guideType, feature);
		}
		public ShowVideoGuideCommand(GuideRouteCommand.GuideType guideType, GuideRouteCommand.Mode feature) {
			super("showVideoGuide", n.n.d.a.class);
			this.guideType = guideType;
			this.feature = feature;
		}
	}

	public class ShowVideoGuideWithFeatureCommand extends n.n.b {
		public final GuideRouteCommand.GuideType guideType;
		public final GuideRouteCommand.Mode feature;
		@Override
		public void a(n.h_2 v) {
			((EditorView) v).openScreen(guideType, feature);
		}
		public ShowVideoGuideWithFeatureCommand(GuideRouteCommand.GuideType guideType, GuideRouteCommand.Mode feature) {
			super("showVideoGuideWithFeature", n.n.d.a.class);
			this.guideType = guideType;
			this.feature = feature;
		}
	}

	public class IsShowingSubMenuBackNavigationCommand extends n.n.b {
		public final boolean showing;
		@Override
		public void a(n.h_2 v) {
			((EditorView) v).setLoading(showing);
		}
		public IsShowingSubMenuBackNavigationCommand(boolean showing) {
			super("isShowingSubMenuBackNavigation", n.n.d.a.class);
			this.showing = showing;
		}
	}

	public class UpdateLayerInfoTextCommand extends n.n.b {
		public final LayerType layerType;
		@Override
		public void a(n.h_2 v) {
			((EditorView) v).addLayer(layerType);
		}
		public UpdateLayerInfoTextCommand(LayerType layerType) {
			super("updateLayerInfoText", n.n.d.a.class);
			this.layerType = layerType;
		}
	}

	public class RequestReadWritePermissionsCommand extends n.n.b {
		@Override
		public void a(n.h_2 v) {
			((EditorView) v).showKeyboard();
		}
		public RequestReadWritePermissionsCommand() {
			super("requestReadWritePermissions", n.n.d.d.class);
		}
	}

	public class SwitchToEditorModeCommand extends n.n.b {
		@Override
		public void a(n.h_2 v) {
			((EditorView) v).showRetry();
		}
		public SwitchToEditorModeCommand() {
			super("switchToEditorMode", n.n.d.a.class);
		}
	}

	public class ResetZoomCommand extends n.n.b {
		@Override
		public void a(n.h_2 v) {
			((EditorView) v).showEmptyState();
		}
		public ResetZoomCommand() {
			super("resetZoom", n.n.d.a.class);
		}
	}

	public class RestoreZoomCommand extends n.n.b {
		@Override
		public void a(n.h_2 v) {
			((EditorView) v).showTutorial();
		}
		public RestoreZoomCommand() {
			super("restoreZoom", n.n.d.a.class);
		}
	}

	/**
	 * Holds every argument of replaceNodeImage. The tag "SHOW_BRUSH_ERASER" is shared with
	 * ShowBrushEraserLayerCommand.
	 */
	public class ShowBrushEraserCommand extends n.n.b {
		public final ToolModel layer;
		public final Bitmap sourceBitmap;
		public final Bitmap maskBitmap;
		public final String name;
		public final boolean visible;
		public final kotlin.jvm.functions.Function2<? super ToolModel, ? super Bitmap, kotlin.Unit> onChange;
		public final kotlin.jvm.functions.Function1<? super ToolModel, kotlin.Unit> onDone;
		@Override
		public void a(n.h_2 v) {
			((EditorView) v).replaceNodeImage(layer, sourceBitmap, maskBitmap, name, visible, onChange, onDone);
		}
		public ShowBrushEraserCommand(ToolModel layer, Bitmap sourceBitmap, Bitmap maskBitmap, String name, boolean visible, kotlin.jvm.functions.Function2<? super ToolModel, ? super Bitmap, kotlin.Unit> onChange, kotlin.jvm.functions.Function1<? super ToolModel, kotlin.Unit> onDone) {
			// This tag is identical to the one in ShowBrushEraserLayerCommand, and the two use the
			// same class n.n.d.b.
			super("SHOW_BRUSH_ERASER", n.n.d.b.class);
			this.layer = layer;
			this.sourceBitmap = sourceBitmap;
			this.maskBitmap = maskBitmap;
			this.name = name;
			this.visible = visible;
			this.onChange = onChange;
			this.onDone = onDone;
		}
	}

	public class ShowBrushEraserLayerCommand extends n.n.b {
		public final ToolModel layer;
		@Override
		public void a(n.h_2 v) {
			((EditorView) v).showNode(layer);
		}
		public ShowBrushEraserLayerCommand(ToolModel layer) {
			// This tag is the same as ShowBrushEraserCommand's, though this command replays only
			// showNode.
			super("SHOW_BRUSH_ERASER", n.n.d.b.class);
			this.layer = layer;
		}
	}

	public class ResetBrushEraserViewCommand extends n.n.b {
		@Override
		public void a(n.h_2 v) {
			((EditorView) v).showProgress();
		}
		public ResetBrushEraserViewCommand() {
			super("resetBrushEraserView", n.n.d.a.class);
		}
	}

	public class ShowMenuDialogCommand extends n.n.b {
		@Override
		public void a(n.h_2 v) {
			((EditorView) v).showLayerList();
		}
		public ShowMenuDialogCommand() {
			super("showMenuDialog", n.n.d.e_2.class);
		}
	}

	public class OpenPhotoPickerCommand extends n.n.b {
		public final boolean multiSelect;
		@Override
		public void a(n.h_2 v) {
			((EditorView) v).setVisible(multiSelect);
		}
		public OpenPhotoPickerCommand(boolean multiSelect) {
			super("openPhotoPicker", n.n.d.e_2.class);
			this.multiSelect = multiSelect;
		}
	}

	public class ShowSnackbarCommand extends n.n.b {
		public final String message;
		@Override
		public void a(n.h_2 v) {
			((EditorView) v).showMessage(message);
		}
		public ShowSnackbarCommand(String message) {
			super("showSnackbar", n.n.d.a.class);
			this.message = message;
		}
	}

	/**
	 * titleRes is a nullable Integer and is passed to showHint without unboxing, so null is kept.
	 */
	public class ShowFeaturePanelCommand extends n.n.b {
		public final boolean visible;
		public final Integer titleRes;
		public final CharSequence title;
		public final kotlin.jvm.functions.Function1<? super ViewGroup, kotlin.Unit> onInflated;
		@Override
		public void a(n.h_2 v) {
			((EditorView) v).showHint(visible, titleRes, title, onInflated);
		}
		public ShowFeaturePanelCommand(boolean visible, Integer titleRes, CharSequence title, kotlin.jvm.functions.Function1<? super ViewGroup, kotlin.Unit> onInflated) {
			super("showFeaturePanel", n.n.d.a.class);
			this.visible = visible;
			this.titleRes = titleRes;
			this.title = title;
			this.onInflated = onInflated;
		}
	}

	public class UpdateCenterControlCommand extends n.n.b {
		public final PointF position;
		@Override
		public void a(n.h_2 v) {
			((EditorView) v).moveCursor(position);
		}
		public UpdateCenterControlCommand(PointF position) {
			super("updateCenterControl", n.n.d.a.class);
			this.position = position;
		}
	}

	public class ResetCenterControlCommand extends n.n.b {
		@Override
		public void a(n.h_2 v) {
			((EditorView) v).save();
		}
		public ResetCenterControlCommand() {
			super("resetCenterControl", n.n.d.a.class);
		}
	}

	public class ShowPhotoEditorViewCommand extends n.n.b {
		@Override
		public void a(n.h_2 v) {
			((EditorView) v).hideToolbar();
		}
		public ShowPhotoEditorViewCommand() {
			super("showPhotoEditorView", n.n.d.a.class);
		}
	}

	public class HidePhotoEditorViewCommand extends n.n.b {
		@Override
		public void a(n.h_2 v) {
			((EditorView) v).reset();
		}
		public HidePhotoEditorViewCommand() {
			super("hidePhotoEditorView", n.n.d.a.class);
		}
	}

	public class HideNavigationBarCommand extends n.n.b {
		public final kotlin.jvm.functions.Function0<kotlin.Unit> onHidden;
		@Override
		public void a(n.h_2 v) {
			((EditorView) v).runOnReady(onHidden);
		}
		public HideNavigationBarCommand(kotlin.jvm.functions.Function0<kotlin.Unit> onHidden) {
			super("hideNavigationBar", n.n.d.a.class);
			this.onHidden = onHidden;
		}
	}

	public class ShowNavigationBarCommand extends n.n.b {
		public final kotlin.jvm.functions.Function0<kotlin.Unit> onShown;
		@Override
		public void a(n.h_2 v) {
			((EditorView) v).runOnDismiss(onShown);
		}
		public ShowNavigationBarCommand(kotlin.jvm.functions.Function0<kotlin.Unit> onShown) {
			super("showNavigationBar", n.n.d.a.class);
			this.onShown = onShown;
		}
	}

	public class HideBottomBarCommand extends n.n.b {
		public final kotlin.jvm.functions.Function0<kotlin.Unit> onHidden;
		@Override
		public void a(n.h_2 v) {
			((EditorView) v).runOnCancel(onHidden);
		}
		public HideBottomBarCommand(kotlin.jvm.functions.Function0<kotlin.Unit> onHidden) {
			super("hideBottomBar", n.n.d.a.class);
			this.onHidden = onHidden;
		}
	}

	public class ShowBottomBarCommand extends n.n.b {
		public final kotlin.jvm.functions.Function0<kotlin.Unit> onShown;
		@Override
		public void a(n.h_2 v) {
			((EditorView) v).runOnConfirm(onShown);
		}
		public ShowBottomBarCommand(kotlin.jvm.functions.Function0<kotlin.Unit> onShown) {
			super("showBottomBar", n.n.d.a.class);
			this.onShown = onShown;
		}
	}

	public class ShowCenterControlCommand extends n.n.b {
		public final CenterControlView.Mode mode;
		public final kotlin.jvm.functions.Function1<? super Float, kotlin.Unit> onScale;
		public final kotlin.jvm.functions.Function1<? super PointF, kotlin.Unit> onPosition;
		@Override
		public void a(n.h_2 v) {
			((EditorView) v).bindCenterControl(mode, onScale, onPosition);
		}
		public ShowCenterControlCommand(CenterControlView.Mode mode, kotlin.jvm.functions.Function1<? super Float, kotlin.Unit> onScale, kotlin.jvm.functions.Function1<? super PointF, kotlin.Unit> onPosition) {
			super("showCenterControl", n.n.d.a.class);
			this.mode = mode;
			this.onScale = onScale;
			this.onPosition = onPosition;
		}
	}

	public class HideCenterControlCommand extends n.n.b {
		@Override
		public void a(n.h_2 v) {
			((EditorView) v).hideProgress();
		}
		public HideCenterControlCommand() {
			super("hideCenterControl", n.n.d.a.class);
		}
	}

	public class CalcImageViewBoundsCommand extends n.n.b {
		public final kotlin.jvm.functions.Function1<? super Rect, kotlin.Unit> callback;
		@Override
		public void a(n.h_2 v) {
			((EditorView) v).observeBounds(callback);
		}
		public CalcImageViewBoundsCommand(kotlin.jvm.functions.Function1<? super Rect, kotlin.Unit> callback) {
			super("calcImageViewBounds", n.n.d.e_2.class);
			this.callback = callback;
		}
	}

	/**
	 * x and y come from alignLayers' align and snap, and width and height from offset1 and
	 * offset2. The values are only stored and are not scaled here.
	 */
	public class GetScaledCoordsAndRatioCommand extends n.n.b {
		public final float x;
		public final float y;
		public final int width;
		public final int height;
		public final kotlin.jvm.functions.Function1<? super Float[], kotlin.Unit> callback;
		@Override
		public void a(n.h_2 v) {
			((EditorView) v).alignLayers(x, y, width, height, callback);
		}
		public GetScaledCoordsAndRatioCommand(float x, float y, int width, int height, kotlin.jvm.functions.Function1<? super Float[], kotlin.Unit> callback) {
			super("getScaledCoordsAndRatio", n.n.d.e_2.class);
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;
			this.callback = callback;
		}
	}

	public class ShowApplyButtonCommand extends n.n.b {
		public final boolean visible;
		@Override
		public void a(n.h_2 v) {
			((EditorView) v).setEnabled(visible);
		}
		public ShowApplyButtonCommand(boolean visible) {
			super("showApplyButton", n.n.d.a.class);
			this.visible = visible;
		}
	}

	public class UpdateLayerBitmapCommand extends n.n.b {
		public final String layerName;
		public final Bitmap bitmap;
		@Override
		public void a(n.h_2 v) {
			((EditorView) v).setImage(layerName, bitmap);
		}
		public UpdateLayerBitmapCommand(String layerName, Bitmap bitmap) {
			super("updateLayerBitmap", n.n.d.a.class);
			this.layerName = layerName;
			this.bitmap = bitmap;
		}
	}

	public class UpdateLayerBlendModeCommand extends n.n.b {
		public final String layerName;
		public final BlendMode blendMode;
		@Override
		public void a(n.h_2 v) {
			((EditorView) v).setBlendMode(layerName, blendMode);
		}
		public UpdateLayerBlendModeCommand(String layerName, BlendMode blendMode) {
			super("updateLayerBlendMode", n.n.d.a.class);
			this.layerName = layerName;
			this.blendMode = blendMode;
		}
	}

	/**
	 * alpha holds the float given to setTextSize, and layerName holds its string.
	 */
	public class UpdateLayerAlphaCommand extends n.n.b {
		public final String layerName;
		public final float alpha;
		@Override
		public void a(n.h_2 v) {
			((EditorView) v).setTextSize(layerName, alpha);
		}
		public UpdateLayerAlphaCommand(String layerName, float alpha) {
			super("updateLayerAlpha", n.n.d.a.class);
			this.layerName = layerName;
			this.alpha = alpha;
		}
	}

	public class ApplyCanvasStateCommand extends n.n.b {
		public final CanvasState canvasState;
		@Override
		public void a(n.h_2 v) {
			((EditorView) v).applyCanvasState(canvasState);
		}
		public ApplyCanvasStateCommand(CanvasState canvasState) {
			super("applyCanvasState", n.n.d.a.class);
			this.canvasState = canvasState;
		}
	}

	public class HideLayersCommand extends n.n.b {
		public final kotlin.jvm.functions.Function2<? super Layer, ? super Boolean, Boolean> layerFilter;
		public final kotlin.jvm.functions.Function1<? super CanvasState, kotlin.Unit> callback;
		@Override
		public void a(n.h_2 v) {
			((EditorView) v).filterLayers(layerFilter, callback);
		}
		public HideLayersCommand(kotlin.jvm.functions.Function2<? super Layer, ? super Boolean, Boolean> layerFilter, kotlin.jvm.functions.Function1<? super CanvasState, kotlin.Unit> callback) {
			super("hideLayers", n.n.d.a.class);
			this.layerFilter = layerFilter;
			this.callback = callback;
		}
	}

	public class HideTopLayersCommand extends n.n.b {
		public final kotlin.jvm.functions.Function1<? super CanvasState, kotlin.Unit> callback;
		@Override
		public void a(n.h_2 v) {
			((EditorView) v).observeDialog(callback);
		}
		public HideTopLayersCommand(kotlin.jvm.functions.Function1<? super CanvasState, kotlin.Unit> callback) {
			super("hideTopLayers", n.n.d.a.class);
			this.callback = callback;
		}
	}

	public class GetCanvasBitmapCommand extends n.n.b {
		public final kotlin.jvm.functions.Function1<? super Bitmap, kotlin.Unit> callback;
		@Override
		public void a(n.h_2 v) {
			((EditorView) v).observePreview(callback);
		}
		public GetCanvasBitmapCommand(kotlin.jvm.functions.Function1<? super Bitmap, kotlin.Unit> callback) {
			super("getCanvasBitmap", n.n.d.a.class);
			this.callback = callback;
		}
	}

	public class ShowStickersBottomSheetCommand extends n.n.b {
		@Override
		public void a(n.h_2 v) {
			((EditorView) v).finish();
		}
		public ShowStickersBottomSheetCommand() {
			super("showStickersBottomSheet", n.n.d.a.class);
		}
	}

	public class ShowStickerEditorCommand extends n.n.b {
		public final Bitmap bitmap;
		@Override
		public void a(n.h_2 v) {
			((EditorView) v).setPreview(bitmap);
		}
		public ShowStickerEditorCommand(Bitmap bitmap) {
			super("showStickerEditor", n.n.d.a.class);
			this.bitmap = bitmap;
		}
	}

	/**
	 * canvasWidth and canvasHeight are nullable Integers. They are stored and replayed as given,
	 * with no default for null.
	 */
	public class CalcLayerInitialScaleCommand extends n.n.b {
		public final Bitmap bitmap;
		public final LayerType layerType;
		public final Integer canvasWidth;
		public final Integer canvasHeight;
		public final kotlin.jvm.functions.Function1<? super Float, kotlin.Unit> callback;
		@Override
		public void a(n.h_2 v) {
			((EditorView) v).addLayerBitmap(bitmap, layerType, canvasWidth, canvasHeight, callback);
		}
		public CalcLayerInitialScaleCommand(Bitmap bitmap, LayerType layerType, Integer canvasWidth, Integer canvasHeight, kotlin.jvm.functions.Function1<? super Float, kotlin.Unit> callback) {
			super("calcLayerInitialScale", n.n.d.e_2.class);
			this.bitmap = bitmap;
			this.layerType = layerType;
			this.canvasWidth = canvasWidth;
			this.canvasHeight = canvasHeight;
			this.callback = callback;
		}
	}

	public class CalcCanvasSizeCommand extends n.n.b {
		public final kotlin.jvm.functions.Function2<? super Integer, ? super Integer, kotlin.Unit> callback;
		@Override
		public void a(n.h_2 v) {
			((EditorView) v).observeSize(callback);
		}
		public CalcCanvasSizeCommand(kotlin.jvm.functions.Function2<? super Integer, ? super Integer, kotlin.Unit> callback) {
			super("calcCanvasSize", n.n.d.e_2.class);
			this.callback = callback;
		}
	}

	public class ShowLayersViewCommand extends n.n.b {
		public final boolean visible;
		@Override
		public void a(n.h_2 v) {
			((EditorView) v).setInteractive(visible);
		}
		public ShowLayersViewCommand(boolean visible) {
			super("showLayersView", n.n.d.e_2.class);
			this.visible = visible;
		}
	}

	public class UnlockZoomCommand extends n.n.b {
		@Override
		public void a(n.h_2 v) {
			((EditorView) v).finishEditing();
		}
		public UnlockZoomCommand() {
			super("unlockZoom", n.n.d.e_2.class);
		}
	}

	public class HideLayersInfoViewCommand extends n.n.b {
		@Override
		public void a(n.h_2 v) {
			((EditorView) v).redo();
		}
		public HideLayersInfoViewCommand() {
			super("hideLayersInfoView", n.n.d.e_2.class);
		}
	}

	public class ShowSaveToolTipCommand extends n.n.b {
		@Override
		public void a(n.h_2 v) {
			((EditorView) v).hideBeautyPanel();
		}
		public ShowSaveToolTipCommand() {
			super("showSaveToolTip", n.n.d.a.class);
		}
	}

	public class AddTextStickerCommand extends n.n.b {
		public final TextAssetModel textItem;
		@Override
		public void a(n.h_2 v) {
			((EditorView) v).showItem(textItem);
		}
		public AddTextStickerCommand(TextAssetModel textItem) {
			super("addTextSticker", n.n.d.d.class);
			this.textItem = textItem;
		}
	}

	public class HideStickerEditorCommand extends n.n.b {
		@Override
		public void a(n.h_2 v) {
			((EditorView) v).showBeautyPanel();
		}
		public HideStickerEditorCommand() {
			super("hideStickerEditor", n.n.d.d.class);
		}
	}

	public class GetTextToolParamsCommand extends n.n.b {
		public final kotlin.jvm.functions.Function1<? super BitmapRegion, kotlin.Unit> callback;
		@Override
		public void a(n.h_2 v) {
			((EditorView) v).observeModel(callback);
		}
		public GetTextToolParamsCommand(kotlin.jvm.functions.Function1<? super BitmapRegion, kotlin.Unit> callback) {
			super("getTextToolParams", n.n.d.d.class);
			this.callback = callback;
		}
	}

	public class GetStickerToolParamsCommand extends n.n.b {
		public final kotlin.jvm.functions.Function2<? super BlendParam, ? super ToolBase, kotlin.Unit> callback;
		@Override
		public void a(n.h_2 v) {
			((EditorView) v).observeAsset(callback);
		}
		public GetStickerToolParamsCommand(kotlin.jvm.functions.Function2<? super BlendParam, ? super ToolBase, kotlin.Unit> callback) {
			super("getStickerToolParams", n.n.d.d.class);
			this.callback = callback;
		}
	}

	public class OpenShareCommand extends n.n.b {
		public final ShareRequest[] requests;
		@Override
		public void a(n.h_2 v) {
			((EditorView) v).shareImages(requests);
		}
		public OpenShareCommand(ShareRequest[] requests) {
			super("openShare", n.n.d.d.class);
			this.requests = requests;
		}
	}

	/**
	 * faceCount holds the int given to setMode, with no check for negatives or zero.
	 */
	public class FaceDetectedCommand extends n.n.b {
		public final int faceCount;
		@Override
		public void a(n.h_2 v) {
			((EditorView) v).setMode(faceCount);
		}
		public FaceDetectedCommand(int faceCount) {
			super("faceDetected", n.n.d.d.class);
			this.faceCount = faceCount;
		}
	}

}
