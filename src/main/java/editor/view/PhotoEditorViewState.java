/*
 * Records each editor view call as a Moxy command, so the presenter can call the view whether or
 * not one is attached, and so a view attached later gets the calls its state needs. Each override
 * builds a command holding its arguments and passes it to viewCommands.beforeApply, which queues,
 * replaces or ignores it according to the command's strategy. It then calls the same method on
 * each attached view and passes the command to afterApply. The nested command classes keep the
 * arguments in fields, and their apply repeats the single view call when the queue is replayed.
 * Commands under AddToEndSingleTagStrategy that share a tag replace one another, so resetZoom and
 * unlockZoom, showBottomBar and hideBottomBar, and showBrushEraserTool and hideBrushEraserTool
 * each leave only the later call of the pair queued.
 */
package editor.view;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.ViewGroup;

import app.billing.commands.GuideRouteCommand;
import app.blend.BlendMode2;
import app.editor.model.BitmapRegion;
import com.norrebex.gradient.photo.editor.model.StickerToolParams;
import app.editor.model.EditorTool;
import app.editor.model.TextAssetModel;
import app.editor.model.ToolBase;
import app.editor.model.ToolModel;
import app.editor.model.ToolModelRoot;
import app.editor.model.ToolType;
import app.editor.view.adapters.CategoryModel;
import app.photo.canvas.state.CanvasState;
import com.norrebex.gradient.photo.android.core.domain.ShareRequest;
import com.norrebex.gradient.photo.photoeditor.domain.Layer;
import com.norrebex.gradient.photo.photoeditor.domain.LayerType;
import com.norrebex.gradient.photo.photoeditor.frontend.CenterControlView;

import java.util.List;

/**
 * View state of the editor: each call is first handed to its command's state strategy;
 * if views are attached, it is then applied to each of them and handed to the strategy once more.
 */
public class PhotoEditorViewState extends moxy.viewstate.MvpViewState<EditorView> implements EditorView {

	/**
	 * Every override below keeps one order. It builds the command, hands it to viewCommands.beforeApply,
	 * and returns at once if hasNotView() is true. Otherwise it calls the same method on each view
	 * and hands the command to viewCommands.afterApply. When hasNotView() is true, only the first call sees the
	 * command, and neither the views nor the second call do. When views holds no views, the loop does
	 * nothing but the second call still runs.
	 */
	@Override
	public void switchToPreviewMode() {
		// The command's apply(v) calls switchToPreviewMode, so replaying it on a view repeats exactly this call.
		SwitchToPreviewModeCommand cmd = new SwitchToPreviewModeCommand();
		// This runs before the hasNotView() check, so the command reaches viewCommands.beforeApply even when no view is
		// called.
		viewCommands.beforeApply(cmd);
		if (hasNotView()) {
			return;
		}
		for (EditorView view : views) {
			view.switchToPreviewMode();
		}
		// This is reached only after every view has run switchToPreviewMode. An exception from a
		// view skips it.
		viewCommands.afterApply(cmd);
	}

	/**
	 * SkipStrategy leaves nothing in the queue. When no view is attached, the menu request is
	 * dropped, and a view attached later never sees it.
	 */
	@Override
	public void showMenuDialog() {
		ShowMenuDialogCommand cmd = new ShowMenuDialogCommand();
		viewCommands.beforeApply(cmd);
		if (hasNotView()) {
			return;
		}
		for (EditorView view : views) {
			view.showMenuDialog();
		}
		viewCommands.afterApply(cmd);
	}

	/**
	 * OneExecutionStateStrategy appends the command in beforeApply and removes it in afterApply.
	 * With no view attached, it waits in the queue; the next view to attach shows the delayed
	 * progress once, and the command then leaves the queue.
	 */
	@Override
	public void showDelayedProgress() {
		ShowDelayedProgressCommand cmd = new ShowDelayedProgressCommand();
		viewCommands.beforeApply(cmd);
		if (hasNotView()) {
			return;
		}
		for (EditorView view : views) {
			view.showDelayedProgress();
		}
		viewCommands.afterApply(cmd);
	}

	/**
	 * Runs once on the current or the next view, then leaves the queue. ShowStickerEditorCommand
	 * is a different class, so this call does not remove a queued showStickerEditor, and a view
	 * attached later still replays that one.
	 */
	@Override
	public void hideStickerEditor() {
		HideStickerEditorCommand cmd = new HideStickerEditorCommand();
		viewCommands.beforeApply(cmd);
		if (hasNotView()) {
			return;
		}
		for (EditorView view : views) {
			view.hideStickerEditor();
		}
		viewCommands.afterApply(cmd);
	}

	/**
	 * AddToEndSingleStrategy removes a queued ShowSaveToolTipCommand and appends this one, so each
	 * view attached afterwards replays the tooltip call at the end of the queue.
	 */
	@Override
	public void showSaveToolTip() {
		ShowSaveToolTipCommand cmd = new ShowSaveToolTipCommand();
		viewCommands.beforeApply(cmd);
		if (hasNotView()) {
			return;
		}
		for (EditorView view : views) {
			view.showSaveToolTip();
		}
		viewCommands.afterApply(cmd);
	}

	/**
	 * Show and hide use two command classes, so both can sit in the queue, and a replay runs them
	 * in queue order. Example: showPhotoEditorView, hidePhotoEditorView, showPhotoEditorView
	 * leaves the hide command first and the re-appended show command last, so a new view gets
	 * hide, then show.
	 */
	@Override
	public void showPhotoEditorView() {
		ShowPhotoEditorViewCommand cmd = new ShowPhotoEditorViewCommand();
		viewCommands.beforeApply(cmd);
		if (hasNotView()) {
			return;
		}
		for (EditorView view : views) {
			view.showPhotoEditorView();
		}
		viewCommands.afterApply(cmd);
	}

	/**
	 * No other command here uses the tag SHOW_BOTTOMSHEET. Under AddToEndSingleTagStrategy only an
	 * earlier showBottomSheet is replaced, and the call replays on each new view.
	 */
	@Override
	public void showBottomSheet() {
		ShowBottomSheetCommand cmd = new ShowBottomSheetCommand();
		viewCommands.beforeApply(cmd);
		if (hasNotView()) {
			return;
		}
		for (EditorView view : views) {
			view.showBottomSheet();
		}
		viewCommands.afterApply(cmd);
	}

	/**
	 * Kept under AddToEndSingleStrategy, so each later view reruns resetBrushEraserView at its
	 * place in the queue. It is outside the SHOW_BRUSH_ERASER tag, so showBrushEraserTool and
	 * hideBrushEraserTool do not remove it.
	 */
	@Override
	public void resetBrushEraserView() {
		ResetBrushEraserViewCommand cmd = new ResetBrushEraserViewCommand();
		viewCommands.beforeApply(cmd);
		if (hasNotView()) {
			return;
		}
		for (EditorView view : views) {
			view.resetBrushEraserView();
		}
		viewCommands.afterApply(cmd);
	}

	/**
	 * Replaces only an earlier HideCenterControlCommand and leaves a queued
	 * ShowCenterControlCommand in place. Whichever of the two was called last sits later in the
	 * queue and replays last.
	 */
	@Override
	public void hideCenterControl() {
		HideCenterControlCommand cmd = new HideCenterControlCommand();
		viewCommands.beforeApply(cmd);
		if (hasNotView()) {
			return;
		}
		for (EditorView view : views) {
			view.hideCenterControl();
		}
		viewCommands.afterApply(cmd);
	}

	/**
	 * Shares the ZOOM tag with UnlockZoomCommand. Example: resetZoom followed by unlockZoom leaves
	 * only the unlock command queued, so a view attached afterwards gets unlockZoom and not
	 * resetZoom. restoreZoom has its own tag and is not touched.
	 */
	@Override
	public void resetZoom() {
		ResetZoomCommand cmd = new ResetZoomCommand();
		viewCommands.beforeApply(cmd);
		if (hasNotView()) {
			return;
		}
		for (EditorView view : views) {
			view.resetZoom();
		}
		viewCommands.afterApply(cmd);
	}

	/**
	 * Under SkipStrategy, a back navigation requested while no view is attached is lost, not
	 * postponed.
	 */
	@Override
	public void routeToBack() {
		RouteToBackCommand cmd = new RouteToBackCommand();
		viewCommands.beforeApply(cmd);
		if (hasNotView()) {
			return;
		}
		for (EditorView view : views) {
			view.routeToBack();
		}
		viewCommands.afterApply(cmd);
	}

	/**
	 * Through the shared ZOOM tag, this removes a queued resetZoom or an earlier unlockZoom, then
	 * appends itself at the end of the queue.
	 */
	@Override
	public void unlockZoom() {
		UnlockZoomCommand cmd = new UnlockZoomCommand();
		viewCommands.beforeApply(cmd);
		if (hasNotView()) {
			return;
		}
		for (EditorView view : views) {
			view.unlockZoom();
		}
		viewCommands.afterApply(cmd);
	}

	/**
	 * The text item is held in the queue only until a view has run the command. Once a view
	 * applies it, afterApply removes it, so a view attached later does not add the sticker a
	 * second time from this call.
	 */
	@Override
	public void addTextSticker(TextAssetModel item) {
		AddTextStickerCommand cmd = new AddTextStickerCommand(item);
		viewCommands.beforeApply(cmd);
		if (hasNotView()) {
			return;
		}
		for (EditorView view : views) {
			view.addTextSticker(item);
		}
		viewCommands.afterApply(cmd);
	}

	/**
	 * Under OneExecutionStateStrategy, the listener stays referenced by the queue only until one
	 * view has received it.
	 */
	@Override
	public void getStickerToolParams(kotlin.jvm.functions.Function2<? super StickerToolParams, ? super ToolBase, kotlin.Unit> listener) {
		// One listener instance goes to every view and is also kept in the command. Each view
		// receives the same object, so it must tolerate being registered more than once.
		GetStickerToolParamsCommand cmd = new GetStickerToolParamsCommand(listener);
		viewCommands.beforeApply(cmd);
		if (hasNotView()) {
			return;
		}
		for (EditorView view : views) {
			view.getStickerToolParams(listener);
		}
		viewCommands.afterApply(cmd);
	}

	/**
	 * SkipStrategy keeps no copy of the listener. With no view attached, the listener is handed to
	 * nobody and is not called from here.
	 */
	@Override
	public void calcImageViewBounds(kotlin.jvm.functions.Function1<? super Rect, kotlin.Unit> listener) {
		CalcImageViewBoundsCommand cmd = new CalcImageViewBoundsCommand(listener);
		viewCommands.beforeApply(cmd);
		if (hasNotView()) {
			return;
		}
		for (EditorView view : views) {
			view.calcImageViewBounds(listener);
		}
		viewCommands.afterApply(cmd);
	}

	@Override
	public void getCanvasBitmap(kotlin.jvm.functions.Function1<? super Bitmap, kotlin.Unit> listener) {
		// The same listener object reaches each view; the command runs once, not again on a view made anew.
		GetCanvasBitmapCommand cmd = new GetCanvasBitmapCommand(listener);
		viewCommands.beforeApply(cmd);
		if (hasNotView()) {
			return;
		}
		for (EditorView view : views) {
			view.getCanvasBitmap(listener);
		}
		viewCommands.afterApply(cmd);
	}

	/**
	 * A permission request made while no view is attached waits in the queue and is run once on
	 * the next view.
	 */
	@Override
	public void requestReadWritePermissions() {
		RequestReadWritePermissionsCommand cmd = new RequestReadWritePermissionsCommand();
		viewCommands.beforeApply(cmd);
		if (hasNotView()) {
			return;
		}
		for (EditorView view : views) {
			view.requestReadWritePermissions();
		}
		viewCommands.afterApply(cmd);
	}

	/**
	 * Both progress calls run once and are then removed. Example: showProgress, then hideProgress,
	 * with no view attached queues both in that order, and the next view runs show, then hide,
	 * before each leaves the queue.
	 */
	@Override
	public void showProgress() {
		ShowProgressCommand cmd = new ShowProgressCommand();
		viewCommands.beforeApply(cmd);
		if (hasNotView()) {
			return;
		}
		for (EditorView view : views) {
			view.showProgress();
		}
		viewCommands.afterApply(cmd);
	}

	@Override
	public void hideProgress() {
		HideProgressCommand cmd = new HideProgressCommand();
		viewCommands.beforeApply(cmd);
		if (hasNotView()) {
			return;
		}
		for (EditorView view : views) {
			view.hideProgress();
		}
		viewCommands.afterApply(cmd);
	}

	/**
	 * Both this call and showProgressDialog are one-shot, so a view attached after both have run
	 * gets neither the dialog nor its dismissal.
	 */
	@Override
	public void hideProgressDialog() {
		HideProgressDialogCommand cmd = new HideProgressDialogCommand();
		viewCommands.beforeApply(cmd);
		if (hasNotView()) {
			return;
		}
		for (EditorView view : views) {
			view.hideProgressDialog();
		}
		viewCommands.afterApply(cmd);
	}

	/**
	 * Dropped rather than deferred when no view is attached, because SkipStrategy records nothing.
	 */
	@Override
	public void showStickersBottomSheet() {
		ShowStickersBottomSheetCommand cmd = new ShowStickersBottomSheetCommand();
		viewCommands.beforeApply(cmd);
		if (hasNotView()) {
			return;
		}
		for (EditorView view : views) {
			view.showStickersBottomSheet();
		}
		viewCommands.afterApply(cmd);
	}

	/**
	 * Opening and closing the font sheet use separate classes, and each is kept once. A replay
	 * runs both in the order of their latest calls, so open followed by close re-applies the close
	 * last.
	 */
	@Override
	public void closeTextFontBottomSheet() {
		CloseTextFontBottomSheetCommand cmd = new CloseTextFontBottomSheetCommand();
		viewCommands.beforeApply(cmd);
		if (hasNotView()) {
			return;
		}
		for (EditorView view : views) {
			view.closeTextFontBottomSheet();
		}
		viewCommands.afterApply(cmd);
	}

	/**
	 * Not recorded. Only views attached at call time hide the info view.
	 */
	@Override
	public void hideLayersInfoView() {
		HideLayersInfoViewCommand cmd = new HideLayersInfoViewCommand();
		viewCommands.beforeApply(cmd);
		if (hasNotView()) {
			return;
		}
		for (EditorView view : views) {
			view.hideLayersInfoView();
		}
		viewCommands.afterApply(cmd);
	}

	@Override
	public void resetCenterControl() {
		ResetCenterControlCommand cmd = new ResetCenterControlCommand();
		viewCommands.beforeApply(cmd);
		if (hasNotView()) {
			return;
		}
		for (EditorView view : views) {
			view.resetCenterControl();
		}
		viewCommands.afterApply(cmd);
	}

	@Override
	public void hidePhotoEditorView() {
		HidePhotoEditorViewCommand cmd = new HidePhotoEditorViewCommand();
		viewCommands.beforeApply(cmd);
		if (hasNotView()) {
			return;
		}
		for (EditorView view : views) {
			view.hidePhotoEditorView();
		}
		viewCommands.afterApply(cmd);
	}

	@Override
	public void hideDelayedProgress() {
		HideDelayedProgressCommand cmd = new HideDelayedProgressCommand();
		viewCommands.beforeApply(cmd);
		if (hasNotView()) {
			return;
		}
		for (EditorView view : views) {
			view.hideDelayedProgress();
		}
		viewCommands.afterApply(cmd);
	}

	/**
	 * RestoreZoomCommand has its own tag under AddToEndSingleStrategy. It stays queued alongside
	 * whichever of resetZoom or unlockZoom remains under the ZOOM tag.
	 */
	@Override
	public void restoreZoom() {
		RestoreZoomCommand cmd = new RestoreZoomCommand();
		viewCommands.beforeApply(cmd);
		if (hasNotView()) {
			return;
		}
		for (EditorView view : views) {
			view.restoreZoom();
		}
		viewCommands.afterApply(cmd);
	}

	/**
	 * Each call moves the single InitViewsCommand to the end of the queue. Calling initViews again
	 * after other commands changes the order in which a new view receives them.
	 */
	@Override
	public void initViews() {
		InitViewsCommand cmd = new InitViewsCommand();
		viewCommands.beforeApply(cmd);
		if (hasNotView()) {
			return;
		}
		for (EditorView view : views) {
			view.initViews();
		}
		viewCommands.afterApply(cmd);
	}

	/**
	 * This class is separate from SwitchToPreviewModeCommand, so both can be queued, and the mode
	 * switched to last replays last.
	 */
	@Override
	public void switchToEditorMode() {
		SwitchToEditorModeCommand cmd = new SwitchToEditorModeCommand();
		viewCommands.beforeApply(cmd);
		if (hasNotView()) {
			return;
		}
		for (EditorView view : views) {
			view.switchToEditorMode();
		}
		viewCommands.afterApply(cmd);
	}

	@Override
	public void openTextFontBottomSheet() {
		OpenTextFontBottomSheetCommand cmd = new OpenTextFontBottomSheetCommand();
		viewCommands.beforeApply(cmd);
		if (hasNotView()) {
			return;
		}
		for (EditorView view : views) {
			view.openTextFontBottomSheet();
		}
		viewCommands.afterApply(cmd);
	}

	/**
	 * Only the most recent CanvasState is replayed. The object is held by reference in the queued
	 * command.
	 */
	@Override
	public void applyCanvasState(CanvasState state) {
		ApplyCanvasStateCommand cmd = new ApplyCanvasStateCommand(state);
		viewCommands.beforeApply(cmd);
		if (hasNotView()) {
			return;
		}
		for (EditorView view : views) {
			view.applyCanvasState(state);
		}
		viewCommands.afterApply(cmd);
	}

	/**
	 * One-shot, like showToolCategories: a view attached after the call has run does not receive
	 * hideToolCategories from it.
	 */
	@Override
	public void hideToolCategories() {
		HideToolCategoriesCommand cmd = new HideToolCategoriesCommand();
		viewCommands.beforeApply(cmd);
		if (hasNotView()) {
			return;
		}
		for (EditorView view : views) {
			view.hideToolCategories();
		}
		viewCommands.afterApply(cmd);
	}

	@Override
	public void hideBottomBar(kotlin.jvm.functions.Function0<kotlin.Unit> action) {
		// The action is stored and handed to each view unchanged. The same action is given to
		// every view.
		HideBottomBarCommand cmd = new HideBottomBarCommand(action);
		viewCommands.beforeApply(cmd);
		if (hasNotView()) {
			return;
		}
		for (EditorView view : views) {
			view.hideBottomBar(action);
		}
		viewCommands.afterApply(cmd);
	}

	/**
	 * Because onUndoChanged is one-shot, the value reaches only the views attached now or the
	 * first view to attach. No queued copy remains for views attached after that.
	 */
	@Override
	public void onUndoChanged(int tab) {
		// The int is stored in a field named undoEnabled and passed back unchanged to
		// onUndoChanged on replay.
		OnUndoChangedCommand cmd = new OnUndoChangedCommand(tab);
		viewCommands.beforeApply(cmd);
		if (hasNotView()) {
			return;
		}
		for (EditorView view : views) {
			view.onUndoChanged(tab);
		}
		viewCommands.afterApply(cmd);
	}

	/**
	 * SkipStrategy forwards the listener only to views attached at call time. Nothing is kept for
	 * a later view.
	 */
	@Override
	public void calcCanvasSize(kotlin.jvm.functions.Function2<? super Integer, ? super Integer, kotlin.Unit> listener) {
		CalcCanvasSizeCommand cmd = new CalcCanvasSizeCommand(listener);
		viewCommands.beforeApply(cmd);
		if (hasNotView()) {
			return;
		}
		for (EditorView view : views) {
			view.calcCanvasSize(listener);
		}
		viewCommands.afterApply(cmd);
	}

	/**
	 * The listener stays in the queue under AddToEndSingleStrategy. It is handed again to each
	 * view attached later, until another hideTopLayers replaces it.
	 */
	@Override
	public void hideTopLayers(kotlin.jvm.functions.Function1<? super CanvasState, kotlin.Unit> listener) {
		HideTopLayersCommand cmd = new HideTopLayersCommand(listener);
		viewCommands.beforeApply(cmd);
		if (hasNotView()) {
			return;
		}
		for (EditorView view : views) {
			view.hideTopLayers(listener);
		}
		viewCommands.afterApply(cmd);
	}

	@Override
	public void isShowingSubMenuBackNavigation(boolean loading) {
		// The flag is stored in a field named showing and passed unchanged to isShowingSubMenuBackNavigation on
		// replay.
		IsShowingSubMenuBackNavigationCommand cmd = new IsShowingSubMenuBackNavigationCommand(loading);
		viewCommands.beforeApply(cmd);
		if (hasNotView()) {
			return;
		}
		for (EditorView view : views) {
			view.isShowingSubMenuBackNavigation(loading);
		}
		viewCommands.afterApply(cmd);
	}

	/**
	 * Shares BOTTOM_BAR with HideBottomBarCommand. After a hide and then a show, only the show
	 * stays queued, with its action.
	 */
	@Override
	public void showBottomBar(kotlin.jvm.functions.Function0<kotlin.Unit> action) {
		ShowBottomBarCommand cmd = new ShowBottomBarCommand(action);
		viewCommands.beforeApply(cmd);
		if (hasNotView()) {
			return;
		}
		for (EditorView view : views) {
			view.showBottomBar(action);
		}
		viewCommands.afterApply(cmd);
	}

	/**
	 * The bitmap, the sizes and the listener reach only views attached at call time, because
	 * SkipStrategy keeps no command.
	 */
	@Override
	public void calcLayerInitialScale(Bitmap bitmap, LayerType layerType, Integer width, Integer height, kotlin.jvm.functions.Function1<? super Float, kotlin.Unit> listener) {
		CalcLayerInitialScaleCommand cmd = new CalcLayerInitialScaleCommand(bitmap, layerType, width, height, listener);
		viewCommands.beforeApply(cmd);
		if (hasNotView()) {
			return;
		}
		for (EditorView view : views) {
			view.calcLayerInitialScale(bitmap, layerType, width, height, listener);
		}
		viewCommands.afterApply(cmd);
	}

	/**
	 * One-shot, like onUndoChanged. The redo and undo commands are separate classes, and if both
	 * are waiting they run in call order.
	 */
	@Override
	public void onRedoChanged(int progress) {
		// The progress value is stored in a field named redoEnabled and passed unchanged to
		// onRedoChanged on replay.
		OnRedoChangedCommand cmd = new OnRedoChangedCommand(progress);
		viewCommands.beforeApply(cmd);
		if (hasNotView()) {
			return;
		}
		for (EditorView view : views) {
			view.onRedoChanged(progress);
		}
		viewCommands.afterApply(cmd);
	}

	@Override
	public void openAddToolsBottomSheet() {
		OpenAddToolsBottomSheetCommand cmd = new OpenAddToolsBottomSheetCommand();
		viewCommands.beforeApply(cmd);
		if (hasNotView()) {
			return;
		}
		for (EditorView view : views) {
			view.openAddToolsBottomSheet();
		}
		viewCommands.afterApply(cmd);
	}

	/**
	 * The flag reaches only the views attached now. A view attached later does not get
	 * showLayersView from this call.
	 */
	@Override
	public void showLayersView(boolean interactive) {
		// The flag is stored in a field named visible and passed unchanged to showLayersView on
		// replay.
		ShowLayersViewCommand cmd = new ShowLayersViewCommand(interactive);
		viewCommands.beforeApply(cmd);
		if (hasNotView()) {
			return;
		}
		for (EditorView view : views) {
			view.showLayersView(interactive);
		}
		viewCommands.afterApply(cmd);
	}

	@Override
	public void closeAddToolsBottomSheet() {
		CloseAddToolsBottomSheetCommand cmd = new CloseAddToolsBottomSheetCommand();
		viewCommands.beforeApply(cmd);
		if (hasNotView()) {
			return;
		}
		for (EditorView view : views) {
			view.closeAddToolsBottomSheet();
		}
		viewCommands.afterApply(cmd);
	}

	/**
	 * The picker opens only on views attached at call time. A later view never opens it from this
	 * call.
	 */
	@Override
	public void openPhotoPicker(boolean visible) {
		// The flag is stored in a field named multiSelect and passed unchanged to openPhotoPicker on
		// replay.
		OpenPhotoPickerCommand cmd = new OpenPhotoPickerCommand(visible);
		viewCommands.beforeApply(cmd);
		if (hasNotView()) {
			return;
		}
		for (EditorView view : views) {
			view.openPhotoPicker(visible);
		}
		viewCommands.afterApply(cmd);
	}

	@Override
	public void showToolCategories() {
		ShowToolCategoriesCommand cmd = new ShowToolCategoriesCommand();
		viewCommands.beforeApply(cmd);
		if (hasNotView()) {
			return;
		}
		for (EditorView view : views) {
			view.showToolCategories();
		}
		viewCommands.afterApply(cmd);
	}

	/**
	 * One-shot: the int reaches the current or the next view once, then the command leaves the
	 * queue.
	 */
	@Override
	public void faceDetected(int mode) {
		// The mode is stored in a field named faceCount and passed unchanged to faceDetected on replay.
		FaceDetectedCommand cmd = new FaceDetectedCommand(mode);
		viewCommands.beforeApply(cmd);
		if (hasNotView()) {
			return;
		}
		for (EditorView view : views) {
			view.faceDetected(mode);
		}
		viewCommands.afterApply(cmd);
	}

	/**
	 * This class is separate from HideNavigationBarCommand, so both can stay queued. Each new view
	 * gets both calls, the later one last, each with its own stored action.
	 */
	@Override
	public void showNavigationBar(kotlin.jvm.functions.Function0<kotlin.Unit> action) {
		ShowNavigationBarCommand cmd = new ShowNavigationBarCommand(action);
		viewCommands.beforeApply(cmd);
		if (hasNotView()) {
			return;
		}
		for (EditorView view : views) {
			view.showNavigationBar(action);
		}
		viewCommands.afterApply(cmd);
	}

	/**
	 * The coordinates and the listener go only to views attached at call time.
	 */
	@Override
	public void getScaledCoordsAndRatio(float align, float snap, int offset1, int offset2, kotlin.jvm.functions.Function1<? super Float[], kotlin.Unit> listener) {
		GetScaledCoordsAndRatioCommand cmd = new GetScaledCoordsAndRatioCommand(align, snap, offset1, offset2, listener);
		viewCommands.beforeApply(cmd);
		if (hasNotView()) {
			return;
		}
		for (EditorView view : views) {
			view.getScaledCoordsAndRatio(align, snap, offset1, offset2, listener);
		}
		viewCommands.afterApply(cmd);
	}

	/**
	 * The bitmap stays referenced by the queued command until another showStickerEditor replaces
	 * it.
	 */
	@Override
	public void showStickerEditor(Bitmap bitmap) {
		ShowStickerEditorCommand cmd = new ShowStickerEditorCommand(bitmap);
		viewCommands.beforeApply(cmd);
		if (hasNotView()) {
			return;
		}
		for (EditorView view : views) {
			view.showStickerEditor(bitmap);
		}
		viewCommands.afterApply(cmd);
	}

	/**
	 * One-shot: the item and the listener are held in the queue only until a view takes them.
	 */
	@Override
	public void getTextBitmap(TextAssetModel item, kotlin.jvm.functions.Function1<? super Bitmap, kotlin.Unit> listener) {
		GetTextBitmapCommand cmd = new GetTextBitmapCommand(item, listener);
		viewCommands.beforeApply(cmd);
		if (hasNotView()) {
			return;
		}
		for (EditorView view : views) {
			view.getTextBitmap(item, listener);
		}
		viewCommands.afterApply(cmd);
	}

	@Override
	public void showVideoGuide(GuideRouteCommand.GuideType type, GuideRouteCommand.Mode mode) {
		// Both enum values are stored and replayed unchanged through showVideoGuide.
		ShowVideoGuideCommand cmd = new ShowVideoGuideCommand(type, mode);
		viewCommands.beforeApply(cmd);
		if (hasNotView()) {
			return;
		}
		for (EditorView view : views) {
			view.showVideoGuide(type, mode);
		}
		viewCommands.afterApply(cmd);
	}

	@Override
	public void showVideoGuideWithFeature(GuideRouteCommand.GuideType type, GuideRouteCommand.Mode mode) {
		// This matches the method above except for the command type and the view method,
		// showVideoGuideWithFeature. The two must not be swapped.
		ShowVideoGuideWithFeatureCommand cmd = new ShowVideoGuideWithFeatureCommand(type, mode);
		viewCommands.beforeApply(cmd);
		if (hasNotView()) {
			return;
		}
		for (EditorView view : views) {
			view.showVideoGuideWithFeature(type, mode);
		}
		viewCommands.afterApply(cmd);
	}

	/**
	 * Held while no view is attached, then run once on the first view and removed.
	 */
	@Override
	public void getTextToolParams(kotlin.jvm.functions.Function1<? super BitmapRegion, kotlin.Unit> listener) {
		GetTextToolParamsCommand cmd = new GetTextToolParamsCommand(listener);
		viewCommands.beforeApply(cmd);
		if (hasNotView()) {
			return;
		}
		for (EditorView view : views) {
			view.getTextToolParams(listener);
		}
		viewCommands.afterApply(cmd);
	}

	/**
	 * UpdateAssetsListCommand has its own class, apart from InitAssetsListCommand, so a new view
	 * replays init and update in the order of their latest calls. A later initAssetsList moves
	 * init behind the update.
	 */
	@Override
	public void updateAssetsList(List<? extends ToolBase> items, ToolType type, int page) {
		// The list is stored by reference, not copied. Changing its contents after this call
		// changes what a replay passes to updateAssetsList.
		UpdateAssetsListCommand cmd = new UpdateAssetsListCommand(items, type, page);
		viewCommands.beforeApply(cmd);
		if (hasNotView()) {
			return;
		}
		for (EditorView view : views) {
			view.updateAssetsList(items, type, page);
		}
		viewCommands.afterApply(cmd);
	}

	/**
	 * The tag SHOW_BRUSH_ERASER is shared with ShowBrushEraserCommand. Example:
	 * showBrushEraserTool followed by hideBrushEraserTool leaves only this command queued, so a
	 * later view gets hideBrushEraserTool and not the show call with its bitmaps.
	 */
	@Override
	public void hideBrushEraserTool(ToolModel tool) {
		// The ToolModel is stored by reference and replayed through hideBrushEraserTool.
		ShowBrushEraserLayerCommand cmd = new ShowBrushEraserLayerCommand(tool);
		viewCommands.beforeApply(cmd);
		if (hasNotView()) {
			return;
		}
		for (EditorView view : views) {
			view.hideBrushEraserTool(tool);
		}
		viewCommands.afterApply(cmd);
	}

	@Override
	public void hideLayers(kotlin.jvm.functions.Function2<? super Layer, ? super Boolean, Boolean> filter, kotlin.jvm.functions.Function1<? super CanvasState, kotlin.Unit> listener) {
		// The filter and listener are stored as given. The filter reaches every view and any
		// replay.
		HideLayersCommand cmd = new HideLayersCommand(filter, listener);
		viewCommands.beforeApply(cmd);
		if (hasNotView()) {
			return;
		}
		for (EditorView view : views) {
			view.hideLayers(filter, listener);
		}
		viewCommands.afterApply(cmd);
	}

	@Override
	public void hideNavigationBar(kotlin.jvm.functions.Function0<kotlin.Unit> action) {
		HideNavigationBarCommand cmd = new HideNavigationBarCommand(action);
		viewCommands.beforeApply(cmd);
		if (hasNotView()) {
			return;
		}
		for (EditorView view : views) {
			view.hideNavigationBar(action);
		}
		viewCommands.afterApply(cmd);
	}

	@Override
	public void initAssetsList(List<? extends ToolBase> assets, ToolType type, int flags) {
		// The list is stored by reference, and the third int is stored as selectedIndex. A replay
		// passes both back to initAssetsList unchanged.
		InitAssetsListCommand cmd = new InitAssetsListCommand(assets, type, flags);
		viewCommands.beforeApply(cmd);
		if (hasNotView()) {
			return;
		}
		for (EditorView view : views) {
			view.initAssetsList(assets, type, flags);
		}
		viewCommands.afterApply(cmd);
	}

	/**
	 * The font list is kept by reference and replayed to each new view until a later
	 * initTextFontList replaces it.
	 */
	@Override
	public void initTextFontList(List<TextAssetModel> items) {
		InitTextFontListCommand cmd = new InitTextFontListCommand(items);
		viewCommands.beforeApply(cmd);
		if (hasNotView()) {
			return;
		}
		for (EditorView view : views) {
			view.initTextFontList(items);
		}
		viewCommands.afterApply(cmd);
	}

	/**
	 * One-shot share request: run once on the current or the next view, then dropped from the
	 * queue.
	 */
	@Override
	public void openShare(ShareRequest[] requests) {
		// The array is stored by reference. Changing its elements after this call changes what a
		// replay passes to openShare.
		OpenShareCommand cmd = new OpenShareCommand(requests);
		viewCommands.beforeApply(cmd);
		if (hasNotView()) {
			return;
		}
		for (EditorView view : views) {
			view.openShare(requests);
		}
		viewCommands.afterApply(cmd);
	}

	/**
	 * One-shot: the float and the action are kept only until the first view runs the command.
	 */
	@Override
	public void setupCanvas(float alpha, kotlin.jvm.functions.Function0<kotlin.Unit> action) {
		// alpha is stored in a field named canvasScale and passed back as the first argument to
		// setupCanvas.
		SetupCanvasCommand cmd = new SetupCanvasCommand(alpha, action);
		viewCommands.beforeApply(cmd);
		if (hasNotView()) {
			return;
		}
		for (EditorView view : views) {
			view.setupCanvas(alpha, action);
		}
		viewCommands.afterApply(cmd);
	}

	/**
	 * Only the latest flag is kept, so a new view gets the last value given.
	 */
	@Override
	public void showApplyButton(boolean enabled) {
		// enabled is stored in a field named visible and passed back unchanged to showApplyButton.
		ShowApplyButtonCommand cmd = new ShowApplyButtonCommand(enabled);
		viewCommands.beforeApply(cmd);
		if (hasNotView()) {
			return;
		}
		for (EditorView view : views) {
			view.showApplyButton(enabled);
		}
		viewCommands.afterApply(cmd);
	}

	/**
	 * Replaces a queued hideBrushEraserTool through the shared tag. While queued, the command
	 * holds both bitmaps, the path and both callbacks, so they stay reachable until a command with
	 * the same tag replaces it.
	 */
	@Override
	public void showBrushEraserTool(final ToolModel tool, Bitmap bitmap1, Bitmap bitmap2, String path, boolean enabled, kotlin.jvm.functions.Function2<? super ToolModel, ? super Bitmap, kotlin.Unit> listener, kotlin.jvm.functions.Function1<? super ToolModel, kotlin.Unit> action) {
		ShowBrushEraserCommand cmd = new ShowBrushEraserCommand(tool, bitmap1, bitmap2, path, enabled, listener, action);
		viewCommands.beforeApply(cmd);
		if (hasNotView()) {
			return;
		}
		for (EditorView view : views) {
			view.showBrushEraserTool(tool, bitmap1, bitmap2, path, enabled, listener, action);
		}
		viewCommands.afterApply(cmd);
	}

	/**
	 * Only the latest mode and callbacks are kept. A queued HideCenterControlCommand is not
	 * removed, and replay follows the order of the latest calls.
	 */
	@Override
	public void showCenterControl(CenterControlView.Mode mode, kotlin.jvm.functions.Function1<? super Float, kotlin.Unit> listener1, kotlin.jvm.functions.Function1<? super PointF, kotlin.Unit> listener2) {
		ShowCenterControlCommand cmd = new ShowCenterControlCommand(mode, listener1, listener2);
		viewCommands.beforeApply(cmd);
		if (hasNotView()) {
			return;
		}
		for (EditorView view : views) {
			view.showCenterControl(mode, listener1, listener2);
		}
		viewCommands.afterApply(cmd);
	}

	/**
	 * One-shot: the message and the dismiss callback are delivered once and then leave the queue.
	 */
	@Override
	public void showError(String action, kotlin.jvm.functions.Function0<kotlin.Unit> listener) {
		ShowErrorCommand cmd = new ShowErrorCommand(action, listener);
		viewCommands.beforeApply(cmd);
		if (hasNotView()) {
			return;
		}
		for (EditorView view : views) {
			view.showError(action, listener);
		}
		viewCommands.afterApply(cmd);
	}

	/**
	 * Only the latest call is kept. Example: a call with hint true followed by a call with hint
	 * false leaves one queued command with visible false and, after the views have run, a null
	 * onInflated.
	 */
	@Override
	public void showFeaturePanel(boolean hint, Integer id, CharSequence text, kotlin.jvm.functions.Function1<? super ViewGroup, kotlin.Unit> listener) {
		ShowFeaturePanelCommand cmd = new ShowFeaturePanelCommand(hint, id, text, listener);
		viewCommands.beforeApply(cmd);
		if (hasNotView()) {
			return;
		}
		for (EditorView view : views) {
			view.showFeaturePanel(hint, id, text, listener);
		}
		// A hidden panel's step (its close) runs once: a view made anew gets the panel hidden without it.
		if (!hint) cmd.onInflated = null;
		viewCommands.afterApply(cmd);
	}

	@Override
	public void showProgressDialog(String text1, String text2) {
		ShowProgressDialogCommand cmd = new ShowProgressDialogCommand(text1, text2);
		viewCommands.beforeApply(cmd);
		if (hasNotView()) {
			return;
		}
		for (EditorView view : views) {
			view.showProgressDialog(text1, text2);
		}
		viewCommands.afterApply(cmd);
	}

	/**
	 * Only the latest message is kept, and it is passed again to each view attached later.
	 */
	@Override
	public void showSnackbar(String message) {
		ShowSnackbarCommand cmd = new ShowSnackbarCommand(message);
		viewCommands.beforeApply(cmd);
		if (hasNotView()) {
			return;
		}
		for (EditorView view : views) {
			view.showSnackbar(message);
		}
		viewCommands.afterApply(cmd);
	}

	/**
	 * The text editor request reaches only views attached at call time. SkipStrategy records
	 * nothing for later.
	 */
	@Override
	public void showTextEditor(TextAssetModel item, boolean selected) {
		ShowTextEditorCommand cmd = new ShowTextEditorCommand(item, selected);
		viewCommands.beforeApply(cmd);
		if (hasNotView()) {
			return;
		}
		for (EditorView view : views) {
			view.showTextEditor(item, selected);
		}
		viewCommands.afterApply(cmd);
	}

	@Override
	public void updateBottomNavigation(LayerType type, boolean visible, boolean badge) {
		// The two booleans are stored as showBackButton, then showNavigation. Their order must
		// match the order in updateBottomNavigation.
		UpdateBottomNavigationCommand cmd = new UpdateBottomNavigationCommand(type, visible, badge);
		viewCommands.beforeApply(cmd);
		if (hasNotView()) {
			return;
		}
		for (EditorView view : views) {
			view.updateBottomNavigation(type, visible, badge);
		}
		viewCommands.afterApply(cmd);
	}

	/**
	 * This command uses the tag updateBottomNavigation like the other overload, but
	 * AddToEndSingleStrategy matches by class. Each overload keeps its own latest command, and
	 * both replay in the order of their latest calls.
	 */
	@Override
	public void updateBottomNavigation(List<? extends ToolModelRoot> items, EditorTool tool, boolean visible) {
		UpdateBottomNavigationListCommand cmd = new UpdateBottomNavigationListCommand(items, tool, visible);
		viewCommands.beforeApply(cmd);
		if (hasNotView()) {
			return;
		}
		for (EditorView view : views) {
			view.updateBottomNavigation(items, tool, visible);
		}
		viewCommands.afterApply(cmd);
	}

	/**
	 * The PointF is stored by reference, so changing its fields after the call changes the
	 * position a replay passes.
	 */
	@Override
	public void updateCenterControl(PointF point) {
		UpdateCenterControlCommand cmd = new UpdateCenterControlCommand(point);
		viewCommands.beforeApply(cmd);
		if (hasNotView()) {
			return;
		}
		for (EditorView view : views) {
			view.updateCenterControl(point);
		}
		viewCommands.afterApply(cmd);
	}

	/**
	 * AddToEndSingleStrategy matches by class, not by layer, so only the latest alpha call for any
	 * layer survives. Example: alpha for layer A, then alpha for layer B, leaves only B's command
	 * for new views.
	 */
	@Override
	public void updateLayerAlpha(String size, float bold) {
		// The float is stored in a field named alpha and passed back as the second argument to
		// updateLayerAlpha.
		UpdateLayerAlphaCommand cmd = new UpdateLayerAlphaCommand(size, bold);
		viewCommands.beforeApply(cmd);
		if (hasNotView()) {
			return;
		}
		for (EditorView view : views) {
			view.updateLayerAlpha(size, bold);
		}
		viewCommands.afterApply(cmd);
	}

	/**
	 * As with alpha, one bitmap update is queued across all layers, and its bitmap stays
	 * referenced while the command is queued.
	 */
	@Override
	public void updateLayerBitmap(String uri, Bitmap bitmap) {
		UpdateLayerBitmapCommand cmd = new UpdateLayerBitmapCommand(uri, bitmap);
		viewCommands.beforeApply(cmd);
		if (hasNotView()) {
			return;
		}
		for (EditorView view : views) {
			view.updateLayerBitmap(uri, bitmap);
		}
		viewCommands.afterApply(cmd);
	}

	/**
	 * Only the latest blend mode call survives in the queue, whatever layer name it carried.
	 */
	@Override
	public void updateLayerBlendMode(String tag, BlendMode2 mode) {
		// The string is stored as layerName and passed back first to updateLayerBlendMode.
		UpdateLayerBlendModeCommand cmd = new UpdateLayerBlendModeCommand(tag, mode);
		viewCommands.beforeApply(cmd);
		if (hasNotView()) {
			return;
		}
		for (EditorView view : views) {
			view.updateLayerBlendMode(tag, mode);
		}
		viewCommands.afterApply(cmd);
	}

	@Override
	public void updateLayerInfoText(LayerType type) {
		// The LayerType is stored and replayed through updateLayerInfoText.
		UpdateLayerInfoTextCommand cmd = new UpdateLayerInfoTextCommand(type);
		viewCommands.beforeApply(cmd);
		if (hasNotView()) {
			return;
		}
		for (EditorView view : views) {
			view.updateLayerInfoText(type);
		}
		viewCommands.afterApply(cmd);
	}

	/**
	 * A unique tag under AddToEndSingleTagStrategy means only the latest sticker blend mode is
	 * replayed.
	 */
	@Override
	public void updateStickerBlendingMode(BlendMode2 blend) {
		UpdateStickerBlendingModeCommand cmd = new UpdateStickerBlendingModeCommand(blend);
		viewCommands.beforeApply(cmd);
		if (hasNotView()) {
			return;
		}
		for (EditorView view : views) {
			view.updateStickerBlendingMode(blend);
		}
		viewCommands.afterApply(cmd);
	}

	/**
	 * Only the latest categories list and tool type are replayed, and the list is held by
	 * reference.
	 */
	@Override
	public void updateToolCategories(List<CategoryModel> categories, ToolType tool) {
		UpdateToolCategoriesCommand cmd = new UpdateToolCategoriesCommand(categories, tool);
		viewCommands.beforeApply(cmd);
		if (hasNotView()) {
			return;
		}
		for (EditorView view : views) {
			view.updateToolCategories(categories, tool);
		}
		viewCommands.afterApply(cmd);
	}

	/**
	 * The tag is the method name. Under AddToEndSingleStrategy an earlier queued command is found
	 * by its class, so the tag plays no part in replacement here.
	 */
	public class InitViewsCommand extends moxy.viewstate.ViewCommand<EditorView> {
		@Override
		public void apply(EditorView v) {
			((EditorView) v).initViews();
		}
		public InitViewsCommand() {
			super("initViews", moxy.viewstate.strategy.AddToEndSingleStrategy.class);
		}
	}

	/**
	 * SkipStrategy never queues this command, so its apply is not reached through a queue replay.
	 */
	public class RouteToBackCommand extends moxy.viewstate.ViewCommand<EditorView> {
		@Override
		public void apply(EditorView v) {
			((EditorView) v).routeToBack();
		}
		public RouteToBackCommand() {
			super("routeToBack", moxy.viewstate.strategy.SkipStrategy.class);
		}
	}

	public class SwitchToPreviewModeCommand extends moxy.viewstate.ViewCommand<EditorView> {
		@Override
		public void apply(EditorView v) {
			((EditorView) v).switchToPreviewMode();
		}
		public SwitchToPreviewModeCommand() {
			super("switchToPreviewMode", moxy.viewstate.strategy.AddToEndSingleStrategy.class);
		}
	}

	public class ShowDelayedProgressCommand extends moxy.viewstate.ViewCommand<EditorView> {
		@Override
		public void apply(EditorView v) {
			((EditorView) v).showDelayedProgress();
		}
		public ShowDelayedProgressCommand() {
			super("showDelayedProgress", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
		}
	}

	public class ShowBottomSheetCommand extends moxy.viewstate.ViewCommand<EditorView> {
		@Override
		public void apply(EditorView v) {
			((EditorView) v).showBottomSheet();
		}
		public ShowBottomSheetCommand() {
			super("SHOW_BOTTOMSHEET", moxy.viewstate.strategy.AddToEndSingleTagStrategy.class);
		}
	}

	public class OpenAddToolsBottomSheetCommand extends moxy.viewstate.ViewCommand<EditorView> {
		@Override
		public void apply(EditorView v) {
			((EditorView) v).openAddToolsBottomSheet();
		}
		public OpenAddToolsBottomSheetCommand() {
			super("openAddToolsBottomSheet", moxy.viewstate.strategy.AddToEndSingleStrategy.class);
		}
	}

	public class CloseAddToolsBottomSheetCommand extends moxy.viewstate.ViewCommand<EditorView> {
		@Override
		public void apply(EditorView v) {
			((EditorView) v).closeAddToolsBottomSheet();
		}
		public CloseAddToolsBottomSheetCommand() {
			super("closeAddToolsBottomSheet", moxy.viewstate.strategy.AddToEndSingleStrategy.class);
		}
	}

	/**
	 * This tag string is also used by UpdateBottomNavigationListCommand. Changing either one
	 * decides whether the two still hideDelayedProgress a tag.
	 */
	public class UpdateBottomNavigationCommand extends moxy.viewstate.ViewCommand<EditorView> {
		public final LayerType layerType;
		public final boolean showBackButton;
		public final boolean showNavigation;
		@Override
		public void apply(EditorView v) {
			((EditorView) v).updateBottomNavigation(layerType, showBackButton, showNavigation);
		}
		public UpdateBottomNavigationCommand(LayerType layerType, boolean showBackButton, boolean showNavigation) {
			super("updateBottomNavigation", moxy.viewstate.strategy.AddToEndSingleStrategy.class);
			this.layerType = layerType;
			this.showBackButton = showBackButton;
			this.showNavigation = showNavigation;
		}
	}

	public class UpdateBottomNavigationListCommand extends moxy.viewstate.ViewCommand<EditorView> {
		public final List<? extends ToolModelRoot> menuItems;
		public final EditorTool menuCallback;
		public final boolean showBackButton;
		@Override
		public void apply(EditorView v) {
			((EditorView) v).updateBottomNavigation(menuItems, menuCallback, showBackButton);
		}
		/**
		 * The tag is the same as UpdateBottomNavigationCommand's, although this command replays
		 * updateBottomNavigation rather than updateBottomNavigation.
		 */
		public UpdateBottomNavigationListCommand(List<? extends ToolModelRoot> menuItems, EditorTool menuCallback, boolean showBackButton) {
			super("updateBottomNavigation", moxy.viewstate.strategy.AddToEndSingleStrategy.class);
			this.menuItems = menuItems;
			this.menuCallback = menuCallback;
			this.showBackButton = showBackButton;
		}
	}

	/**
	 * The int is carried unchanged from onUndoChanged to apply; no check is made on its range.
	 */
	public class OnUndoChangedCommand extends moxy.viewstate.ViewCommand<EditorView> {
		public final int undoEnabled;
		@Override
		public void apply(EditorView v) {
			((EditorView) v).onUndoChanged(undoEnabled);
		}
		public OnUndoChangedCommand(int undoEnabled) {
			super("onUndoChanged", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
			this.undoEnabled = undoEnabled;
		}
	}

	/**
	 * The field name does not limit the value. Any int given to onRedoChanged is stored and
	 * replayed.
	 */
	public class OnRedoChangedCommand extends moxy.viewstate.ViewCommand<EditorView> {
		public final int redoEnabled;
		@Override
		public void apply(EditorView v) {
			((EditorView) v).onRedoChanged(redoEnabled);
		}
		public OnRedoChangedCommand(int redoEnabled) {
			super("onRedoChanged", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
			this.redoEnabled = redoEnabled;
		}
	}

	/**
	 * canvasScale holds whatever alpha value setupCanvas received. No scaling is applied here.
	 */
	public class SetupCanvasCommand extends moxy.viewstate.ViewCommand<EditorView> {
		public final float canvasScale;
		/**
		 * onReady is handed to the view exactly as received; this class never calls it itself.
		 */
		public final kotlin.jvm.functions.Function0<kotlin.Unit> onReady;
		@Override
		public void apply(EditorView v) {
			((EditorView) v).setupCanvas(canvasScale, onReady);
		}
		public SetupCanvasCommand(float canvasScale, kotlin.jvm.functions.Function0<kotlin.Unit> onReady) {
			super("setupCanvas", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
			this.canvasScale = canvasScale;
			this.onReady = onReady;
		}
	}

	public class HideDelayedProgressCommand extends moxy.viewstate.ViewCommand<EditorView> {
		@Override
		public void apply(EditorView v) {
			((EditorView) v).hideDelayedProgress();
		}
		public HideDelayedProgressCommand() {
			super("hideDelayedProgress", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
		}
	}

	public class ShowProgressCommand extends moxy.viewstate.ViewCommand<EditorView> {
		@Override
		public void apply(EditorView v) {
			((EditorView) v).showProgress();
		}
		public ShowProgressCommand() {
			super("showProgress", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
		}
	}

	public class HideProgressCommand extends moxy.viewstate.ViewCommand<EditorView> {
		@Override
		public void apply(EditorView v) {
			((EditorView) v).hideProgress();
		}
		public HideProgressCommand() {
			super("hideProgress", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
		}
	}

	public class ShowErrorCommand extends moxy.viewstate.ViewCommand<EditorView> {
		/**
		 * message may be any string the caller passed, including null, and is forwarded without
		 * checks.
		 */
		public final String message;
		public final kotlin.jvm.functions.Function0<kotlin.Unit> onDismiss;
		@Override
		public void apply(EditorView v) {
			((EditorView) v).showError(message, onDismiss);
		}
		public ShowErrorCommand(String message, kotlin.jvm.functions.Function0<kotlin.Unit> onDismiss) {
			super("showError", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
			this.message = message;
			this.onDismiss = onDismiss;
		}
	}

	/**
	 * selectedIndex is the third int of initAssetsList and is replayed without range checks, so
	 * negative or out-of-range values pass through.
	 */
	public class InitAssetsListCommand extends moxy.viewstate.ViewCommand<EditorView> {
		/**
		 * The list reference is shared with the caller, not copied.
		 */
		public final List<? extends ToolBase> assets;
		public final ToolType assetCallback;
		public final int selectedIndex;
		@Override
		public void apply(EditorView v) {
			((EditorView) v).initAssetsList(assets, assetCallback, selectedIndex);
		}
		public InitAssetsListCommand(List<? extends ToolBase> assets, ToolType assetCallback, int selectedIndex) {
			super("initAssetsList", moxy.viewstate.strategy.AddToEndSingleStrategy.class);
			this.assets = assets;
			this.assetCallback = assetCallback;
			this.selectedIndex = selectedIndex;
		}
	}

	/**
	 * selectedIndex is the page argument of updateAssetsList and is replayed without range checks.
	 */
	public class UpdateAssetsListCommand extends moxy.viewstate.ViewCommand<EditorView> {
		public final List<? extends ToolBase> assets;
		public final ToolType assetCallback;
		public final int selectedIndex;
		@Override
		public void apply(EditorView v) {
			((EditorView) v).updateAssetsList(assets, assetCallback, selectedIndex);
		}
		public UpdateAssetsListCommand(List<? extends ToolBase> assets, ToolType assetCallback, int selectedIndex) {
			super("updateAssetsList", moxy.viewstate.strategy.AddToEndSingleStrategy.class);
			this.assets = assets;
			this.assetCallback = assetCallback;
			this.selectedIndex = selectedIndex;
		}
	}

	public class UpdateToolCategoriesCommand extends moxy.viewstate.ViewCommand<EditorView> {
		public final List<CategoryModel> categories;
		public final ToolType categoryCallback;
		@Override
		public void apply(EditorView v) {
			((EditorView) v).updateToolCategories(categories, categoryCallback);
		}
		public UpdateToolCategoriesCommand(List<CategoryModel> categories, ToolType categoryCallback) {
			super("updateToolCategories", moxy.viewstate.strategy.AddToEndSingleStrategy.class);
			this.categories = categories;
			this.categoryCallback = categoryCallback;
		}
	}

	public class ShowTextEditorCommand extends moxy.viewstate.ViewCommand<EditorView> {
		public final TextAssetModel textItem;
		/**
		 * focus holds the boolean that showTextEditor received as its second argument.
		 */
		public final boolean focus;
		@Override
		public void apply(EditorView v) {
			((EditorView) v).showTextEditor(textItem, focus);
		}
		public ShowTextEditorCommand(TextAssetModel textItem, boolean focus) {
			super("showTextEditor", moxy.viewstate.strategy.SkipStrategy.class);
			this.textItem = textItem;
			this.focus = focus;
		}
	}

	public class OpenTextFontBottomSheetCommand extends moxy.viewstate.ViewCommand<EditorView> {
		@Override
		public void apply(EditorView v) {
			((EditorView) v).openTextFontBottomSheet();
		}
		public OpenTextFontBottomSheetCommand() {
			super("openTextFontBottomSheet", moxy.viewstate.strategy.AddToEndSingleStrategy.class);
		}
	}

	public class CloseTextFontBottomSheetCommand extends moxy.viewstate.ViewCommand<EditorView> {
		@Override
		public void apply(EditorView v) {
			((EditorView) v).closeTextFontBottomSheet();
		}
		public CloseTextFontBottomSheetCommand() {
			super("closeTextFontBottomSheet", moxy.viewstate.strategy.AddToEndSingleStrategy.class);
		}
	}

	public class InitTextFontListCommand extends moxy.viewstate.ViewCommand<EditorView> {
		public final List<TextAssetModel> fonts;
		@Override
		public void apply(EditorView v) {
			((EditorView) v).initTextFontList(fonts);
		}
		public InitTextFontListCommand(List<TextAssetModel> fonts) {
			super("initTextFontList", moxy.viewstate.strategy.AddToEndSingleStrategy.class);
			this.fonts = fonts;
		}
	}

	public class GetTextBitmapCommand extends moxy.viewstate.ViewCommand<EditorView> {
		public final TextAssetModel textItem;
		/**
		 * The callback is only stored and forwarded; the view decides when to invoke it.
		 */
		public final kotlin.jvm.functions.Function1<? super Bitmap, kotlin.Unit> callback;
		@Override
		public void apply(EditorView v) {
			((EditorView) v).getTextBitmap(textItem, callback);
		}
		public GetTextBitmapCommand(TextAssetModel textItem, kotlin.jvm.functions.Function1<? super Bitmap, kotlin.Unit> callback) {
			super("getTextBitmap", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
			this.textItem = textItem;
			this.callback = callback;
		}
	}

	/**
	 * The tag is the method name, but AddToEndSingleTagStrategy compares tags, so any command with
	 * this tag would replace this one.
	 */
	public class UpdateStickerBlendingModeCommand extends moxy.viewstate.ViewCommand<EditorView> {
		public final BlendMode2 blendingMode;
		@Override
		public void apply(EditorView v) {
			((EditorView) v).updateStickerBlendingMode(blendingMode);
		}
		public UpdateStickerBlendingModeCommand(BlendMode2 blendingMode) {
			super("updateStickerBlendingMode", moxy.viewstate.strategy.AddToEndSingleTagStrategy.class);
			this.blendingMode = blendingMode;
		}
	}

	public class ShowToolCategoriesCommand extends moxy.viewstate.ViewCommand<EditorView> {
		@Override
		public void apply(EditorView v) {
			((EditorView) v).showToolCategories();
		}
		public ShowToolCategoriesCommand() {
			super("showToolCategories", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
		}
	}

	public class HideToolCategoriesCommand extends moxy.viewstate.ViewCommand<EditorView> {
		@Override
		public void apply(EditorView v) {
			((EditorView) v).hideToolCategories();
		}
		public HideToolCategoriesCommand() {
			super("hideToolCategories", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
		}
	}

	public class ShowProgressDialogCommand extends moxy.viewstate.ViewCommand<EditorView> {
		public final String title;
		public final String message;
		@Override
		public void apply(EditorView v) {
			((EditorView) v).showProgressDialog(title, message);
		}
		public ShowProgressDialogCommand(String title, String message) {
			super("showProgressDialog", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
			this.title = title;
			this.message = message;
		}
	}

	public class HideProgressDialogCommand extends moxy.viewstate.ViewCommand<EditorView> {
		@Override
		public void apply(EditorView v) {
			((EditorView) v).hideProgressDialog();
		}
		public HideProgressDialogCommand() {
			super("hideProgressDialog", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
		}
	}

	public class ShowVideoGuideCommand extends moxy.viewstate.ViewCommand<EditorView> {
		public final GuideRouteCommand.GuideType guideType;
		/**
		 * feature holds the Mode value, and guideType holds the GuideType value, in the order
		 * showVideoGuide takes them.
		 */
		public final GuideRouteCommand.Mode feature;
		@Override
		public void apply(EditorView v) {
			((EditorView) v).showVideoGuide(guideType, feature);
		}
		public ShowVideoGuideCommand(GuideRouteCommand.GuideType guideType, GuideRouteCommand.Mode feature) {
			super("showVideoGuide", moxy.viewstate.strategy.AddToEndSingleStrategy.class);
			this.guideType = guideType;
			this.feature = feature;
		}
	}

	public class ShowVideoGuideWithFeatureCommand extends moxy.viewstate.ViewCommand<EditorView> {
		/**
		 * Same fields as ShowVideoGuideCommand; only the view method called in apply differs.
		 */
		public final GuideRouteCommand.GuideType guideType;
		public final GuideRouteCommand.Mode feature;
		@Override
		public void apply(EditorView v) {
			((EditorView) v).showVideoGuideWithFeature(guideType, feature);
		}
		public ShowVideoGuideWithFeatureCommand(GuideRouteCommand.GuideType guideType, GuideRouteCommand.Mode feature) {
			super("showVideoGuideWithFeature", moxy.viewstate.strategy.AddToEndSingleStrategy.class);
			this.guideType = guideType;
			this.feature = feature;
		}
	}

	public class IsShowingSubMenuBackNavigationCommand extends moxy.viewstate.ViewCommand<EditorView> {
		public final boolean showing;
		@Override
		public void apply(EditorView v) {
			((EditorView) v).isShowingSubMenuBackNavigation(showing);
		}
		public IsShowingSubMenuBackNavigationCommand(boolean showing) {
			super("isShowingSubMenuBackNavigation", moxy.viewstate.strategy.AddToEndSingleStrategy.class);
			this.showing = showing;
		}
	}

	public class UpdateLayerInfoTextCommand extends moxy.viewstate.ViewCommand<EditorView> {
		public final LayerType layerType;
		@Override
		public void apply(EditorView v) {
			((EditorView) v).updateLayerInfoText(layerType);
		}
		public UpdateLayerInfoTextCommand(LayerType layerType) {
			super("updateLayerInfoText", moxy.viewstate.strategy.AddToEndSingleStrategy.class);
			this.layerType = layerType;
		}
	}

	public class RequestReadWritePermissionsCommand extends moxy.viewstate.ViewCommand<EditorView> {
		@Override
		public void apply(EditorView v) {
			((EditorView) v).requestReadWritePermissions();
		}
		public RequestReadWritePermissionsCommand() {
			super("requestReadWritePermissions", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
		}
	}

	public class SwitchToEditorModeCommand extends moxy.viewstate.ViewCommand<EditorView> {
		@Override
		public void apply(EditorView v) {
			((EditorView) v).switchToEditorMode();
		}
		public SwitchToEditorModeCommand() {
			super("switchToEditorMode", moxy.viewstate.strategy.AddToEndSingleStrategy.class);
		}
	}

	public class ResetZoomCommand extends moxy.viewstate.ViewCommand<EditorView> {
		@Override
		public void apply(EditorView v) {
			((EditorView) v).resetZoom();
		}
		public ResetZoomCommand() {
			// One tag with unlockZoom: the zoom unlocked at a tool's end drops this command, and the
			// editor's view made anew is not locked again.
			super("ZOOM", moxy.viewstate.strategy.AddToEndSingleTagStrategy.class);
		}
	}

	/**
	 * Its tag, restoreZoom, keeps it outside the ZOOM group, so resetZoom and unlockZoom do not
	 * replace it.
	 */
	public class RestoreZoomCommand extends moxy.viewstate.ViewCommand<EditorView> {
		@Override
		public void apply(EditorView v) {
			((EditorView) v).restoreZoom();
		}
		public RestoreZoomCommand() {
			super("restoreZoom", moxy.viewstate.strategy.AddToEndSingleStrategy.class);
		}
	}

	/**
	 * Holds every argument of showBrushEraserTool. The tag "SHOW_BRUSH_ERASER" is shared with
	 * ShowBrushEraserLayerCommand.
	 */
	public class ShowBrushEraserCommand extends moxy.viewstate.ViewCommand<EditorView> {
		public final ToolModel layer;
		public final Bitmap sourceBitmap;
		public final Bitmap maskBitmap;
		public final String name;
		/**
		 * visible holds the boolean that showBrushEraserTool received as enabled.
		 */
		public final boolean visible;
		public final kotlin.jvm.functions.Function2<? super ToolModel, ? super Bitmap, kotlin.Unit> onChange;
		public final kotlin.jvm.functions.Function1<? super ToolModel, kotlin.Unit> onDone;
		@Override
		public void apply(EditorView v) {
			((EditorView) v).showBrushEraserTool(layer, sourceBitmap, maskBitmap, name, visible, onChange, onDone);
		}
		public ShowBrushEraserCommand(ToolModel layer, Bitmap sourceBitmap, Bitmap maskBitmap, String name, boolean visible, kotlin.jvm.functions.Function2<? super ToolModel, ? super Bitmap, kotlin.Unit> onChange, kotlin.jvm.functions.Function1<? super ToolModel, kotlin.Unit> onDone) {
			// This tag is identical to the one in ShowBrushEraserLayerCommand, and the two use the
			// same strategy.
			super("SHOW_BRUSH_ERASER", moxy.viewstate.strategy.AddToEndSingleTagStrategy.class);
			this.layer = layer;
			this.sourceBitmap = sourceBitmap;
			this.maskBitmap = maskBitmap;
			this.name = name;
			this.visible = visible;
			this.onChange = onChange;
			this.onDone = onDone;
		}
	}

	/**
	 * Despite the class name, apply calls hideBrushEraserTool with the stored ToolModel.
	 */
	public class ShowBrushEraserLayerCommand extends moxy.viewstate.ViewCommand<EditorView> {
		public final ToolModel layer;
		@Override
		public void apply(EditorView v) {
			((EditorView) v).hideBrushEraserTool(layer);
		}
		public ShowBrushEraserLayerCommand(ToolModel layer) {
			// This tag is the same as ShowBrushEraserCommand's, though this command replays only
			// hideBrushEraserTool.
			super("SHOW_BRUSH_ERASER", moxy.viewstate.strategy.AddToEndSingleTagStrategy.class);
			this.layer = layer;
		}
	}

	public class ResetBrushEraserViewCommand extends moxy.viewstate.ViewCommand<EditorView> {
		@Override
		public void apply(EditorView v) {
			((EditorView) v).resetBrushEraserView();
		}
		public ResetBrushEraserViewCommand() {
			super("resetBrushEraserView", moxy.viewstate.strategy.AddToEndSingleStrategy.class);
		}
	}

	public class ShowMenuDialogCommand extends moxy.viewstate.ViewCommand<EditorView> {
		@Override
		public void apply(EditorView v) {
			((EditorView) v).showMenuDialog();
		}
		public ShowMenuDialogCommand() {
			super("showMenuDialog", moxy.viewstate.strategy.SkipStrategy.class);
		}
	}

	public class OpenPhotoPickerCommand extends moxy.viewstate.ViewCommand<EditorView> {
		public final boolean multiSelect;
		@Override
		public void apply(EditorView v) {
			((EditorView) v).openPhotoPicker(multiSelect);
		}
		public OpenPhotoPickerCommand(boolean multiSelect) {
			super("openPhotoPicker", moxy.viewstate.strategy.SkipStrategy.class);
			this.multiSelect = multiSelect;
		}
	}

	public class ShowSnackbarCommand extends moxy.viewstate.ViewCommand<EditorView> {
		public final String message;
		@Override
		public void apply(EditorView v) {
			((EditorView) v).showSnackbar(message);
		}
		public ShowSnackbarCommand(String message) {
			super("showSnackbar", moxy.viewstate.strategy.AddToEndSingleStrategy.class);
			this.message = message;
		}
	}

	/**
	 * titleRes is a nullable Integer and is passed to showFeaturePanel without unboxing, so null is kept.
	 */
	public class ShowFeaturePanelCommand extends moxy.viewstate.ViewCommand<EditorView> {
		public final boolean visible;
		public final Integer titleRes;
		public final CharSequence title;
		/**
		 * Not final, because both apply and showFeaturePanel clear it when visible is false.
		 */
		public kotlin.jvm.functions.Function1<? super ViewGroup, kotlin.Unit> onInflated;
		@Override
		public void apply(EditorView v) {
			((EditorView) v).showFeaturePanel(visible, titleRes, title, onInflated);
			// After a replay with visible false, the callback is dropped, so any further replay of
			// this command passes null.
			if (!visible) onInflated = null;
		}
		public ShowFeaturePanelCommand(boolean visible, Integer titleRes, CharSequence title, kotlin.jvm.functions.Function1<? super ViewGroup, kotlin.Unit> onInflated) {
			super("showFeaturePanel", moxy.viewstate.strategy.AddToEndSingleStrategy.class);
			this.visible = visible;
			this.titleRes = titleRes;
			this.title = title;
			this.onInflated = onInflated;
		}
	}

	public class UpdateCenterControlCommand extends moxy.viewstate.ViewCommand<EditorView> {
		public final PointF position;
		@Override
		public void apply(EditorView v) {
			((EditorView) v).updateCenterControl(position);
		}
		public UpdateCenterControlCommand(PointF position) {
			super("updateCenterControl", moxy.viewstate.strategy.AddToEndSingleStrategy.class);
			this.position = position;
		}
	}

	public class ResetCenterControlCommand extends moxy.viewstate.ViewCommand<EditorView> {
		@Override
		public void apply(EditorView v) {
			((EditorView) v).resetCenterControl();
		}
		public ResetCenterControlCommand() {
			super("resetCenterControl", moxy.viewstate.strategy.AddToEndSingleStrategy.class);
		}
	}

	public class ShowPhotoEditorViewCommand extends moxy.viewstate.ViewCommand<EditorView> {
		@Override
		public void apply(EditorView v) {
			((EditorView) v).showPhotoEditorView();
		}
		public ShowPhotoEditorViewCommand() {
			super("showPhotoEditorView", moxy.viewstate.strategy.AddToEndSingleStrategy.class);
		}
	}

	public class HidePhotoEditorViewCommand extends moxy.viewstate.ViewCommand<EditorView> {
		@Override
		public void apply(EditorView v) {
			((EditorView) v).hidePhotoEditorView();
		}
		public HidePhotoEditorViewCommand() {
			super("hidePhotoEditorView", moxy.viewstate.strategy.AddToEndSingleStrategy.class);
		}
	}

	public class HideNavigationBarCommand extends moxy.viewstate.ViewCommand<EditorView> {
		public final kotlin.jvm.functions.Function0<kotlin.Unit> onHidden;
		@Override
		public void apply(EditorView v) {
			((EditorView) v).hideNavigationBar(onHidden);
		}
		public HideNavigationBarCommand(kotlin.jvm.functions.Function0<kotlin.Unit> onHidden) {
			super("hideNavigationBar", moxy.viewstate.strategy.AddToEndSingleStrategy.class);
			this.onHidden = onHidden;
		}
	}

	public class ShowNavigationBarCommand extends moxy.viewstate.ViewCommand<EditorView> {
		public final kotlin.jvm.functions.Function0<kotlin.Unit> onShown;
		@Override
		public void apply(EditorView v) {
			((EditorView) v).showNavigationBar(onShown);
		}
		public ShowNavigationBarCommand(kotlin.jvm.functions.Function0<kotlin.Unit> onShown) {
			super("showNavigationBar", moxy.viewstate.strategy.AddToEndSingleStrategy.class);
			this.onShown = onShown;
		}
	}

	/**
	 * The action is kept only while this command is the latest one under BOTTOM_BAR.
	 */
	public class HideBottomBarCommand extends moxy.viewstate.ViewCommand<EditorView> {
		public final kotlin.jvm.functions.Function0<kotlin.Unit> onHidden;
		@Override
		public void apply(EditorView v) {
			((EditorView) v).hideBottomBar(onHidden);
		}
		public HideBottomBarCommand(kotlin.jvm.functions.Function0<kotlin.Unit> onHidden) {
			// One tag with showBottomBar: the bar shown again drops this command, and the panel its
			// action opened is not opened again when the editor's view is made anew.
			super("BOTTOM_BAR", moxy.viewstate.strategy.AddToEndSingleTagStrategy.class);
			this.onHidden = onHidden;
		}
	}

	/**
	 * Under the same BOTTOM_BAR tag, a later hideBottomBar replaces this command, together with
	 * its onShown action.
	 */
	public class ShowBottomBarCommand extends moxy.viewstate.ViewCommand<EditorView> {
		public final kotlin.jvm.functions.Function0<kotlin.Unit> onShown;
		@Override
		public void apply(EditorView v) {
			((EditorView) v).showBottomBar(onShown);
		}
		public ShowBottomBarCommand(kotlin.jvm.functions.Function0<kotlin.Unit> onShown) {
			super("BOTTOM_BAR", moxy.viewstate.strategy.AddToEndSingleTagStrategy.class);
			this.onShown = onShown;
		}
	}

	public class ShowCenterControlCommand extends moxy.viewstate.ViewCommand<EditorView> {
		public final CenterControlView.Mode mode;
		public final kotlin.jvm.functions.Function1<? super Float, kotlin.Unit> onScale;
		public final kotlin.jvm.functions.Function1<? super PointF, kotlin.Unit> onPosition;
		@Override
		public void apply(EditorView v) {
			((EditorView) v).showCenterControl(mode, onScale, onPosition);
		}
		public ShowCenterControlCommand(CenterControlView.Mode mode, kotlin.jvm.functions.Function1<? super Float, kotlin.Unit> onScale, kotlin.jvm.functions.Function1<? super PointF, kotlin.Unit> onPosition) {
			super("showCenterControl", moxy.viewstate.strategy.AddToEndSingleStrategy.class);
			this.mode = mode;
			this.onScale = onScale;
			this.onPosition = onPosition;
		}
	}

	public class HideCenterControlCommand extends moxy.viewstate.ViewCommand<EditorView> {
		@Override
		public void apply(EditorView v) {
			((EditorView) v).hideCenterControl();
		}
		public HideCenterControlCommand() {
			super("hideCenterControl", moxy.viewstate.strategy.AddToEndSingleStrategy.class);
		}
	}

	/**
	 * Under SkipStrategy this command is never kept, so the callback reaches only views attached
	 * at call time.
	 */
	public class CalcImageViewBoundsCommand extends moxy.viewstate.ViewCommand<EditorView> {
		public final kotlin.jvm.functions.Function1<? super Rect, kotlin.Unit> callback;
		@Override
		public void apply(EditorView v) {
			((EditorView) v).calcImageViewBounds(callback);
		}
		public CalcImageViewBoundsCommand(kotlin.jvm.functions.Function1<? super Rect, kotlin.Unit> callback) {
			super("calcImageViewBounds", moxy.viewstate.strategy.SkipStrategy.class);
			this.callback = callback;
		}
	}

	/**
	 * x and y come from getScaledCoordsAndRatio' align and snap, and width and height from offset1 and
	 * offset2. The values are only stored and are not scaled here.
	 */
	public class GetScaledCoordsAndRatioCommand extends moxy.viewstate.ViewCommand<EditorView> {
		public final float x;
		public final float y;
		public final int width;
		public final int height;
		public final kotlin.jvm.functions.Function1<? super Float[], kotlin.Unit> callback;
		@Override
		public void apply(EditorView v) {
			((EditorView) v).getScaledCoordsAndRatio(x, y, width, height, callback);
		}
		public GetScaledCoordsAndRatioCommand(float x, float y, int width, int height, kotlin.jvm.functions.Function1<? super Float[], kotlin.Unit> callback) {
			super("getScaledCoordsAndRatio", moxy.viewstate.strategy.SkipStrategy.class);
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;
			this.callback = callback;
		}
	}

	public class ShowApplyButtonCommand extends moxy.viewstate.ViewCommand<EditorView> {
		public final boolean visible;
		@Override
		public void apply(EditorView v) {
			((EditorView) v).showApplyButton(visible);
		}
		public ShowApplyButtonCommand(boolean visible) {
			super("showApplyButton", moxy.viewstate.strategy.AddToEndSingleStrategy.class);
			this.visible = visible;
		}
	}

	/**
	 * The bitmap stays reachable through this command for as long as it is queued.
	 */
	public class UpdateLayerBitmapCommand extends moxy.viewstate.ViewCommand<EditorView> {
		public final String layerName;
		public final Bitmap bitmap;
		@Override
		public void apply(EditorView v) {
			((EditorView) v).updateLayerBitmap(layerName, bitmap);
		}
		public UpdateLayerBitmapCommand(String layerName, Bitmap bitmap) {
			super("updateLayerBitmap", moxy.viewstate.strategy.AddToEndSingleStrategy.class);
			this.layerName = layerName;
			this.bitmap = bitmap;
		}
	}

	public class UpdateLayerBlendModeCommand extends moxy.viewstate.ViewCommand<EditorView> {
		public final String layerName;
		public final BlendMode2 blendMode;
		@Override
		public void apply(EditorView v) {
			((EditorView) v).updateLayerBlendMode(layerName, blendMode);
		}
		public UpdateLayerBlendModeCommand(String layerName, BlendMode2 blendMode) {
			super("updateLayerBlendMode", moxy.viewstate.strategy.AddToEndSingleStrategy.class);
			this.layerName = layerName;
			this.blendMode = blendMode;
		}
	}

	/**
	 * alpha holds the float given to updateLayerAlpha, and layerName holds its string.
	 */
	public class UpdateLayerAlphaCommand extends moxy.viewstate.ViewCommand<EditorView> {
		public final String layerName;
		public final float alpha;
		@Override
		public void apply(EditorView v) {
			((EditorView) v).updateLayerAlpha(layerName, alpha);
		}
		public UpdateLayerAlphaCommand(String layerName, float alpha) {
			super("updateLayerAlpha", moxy.viewstate.strategy.AddToEndSingleStrategy.class);
			this.layerName = layerName;
			this.alpha = alpha;
		}
	}

	/**
	 * Holds the CanvasState by reference; a replay passes the same object that applyCanvasState
	 * received.
	 */
	public class ApplyCanvasStateCommand extends moxy.viewstate.ViewCommand<EditorView> {
		public final CanvasState canvasState;
		@Override
		public void apply(EditorView v) {
			((EditorView) v).applyCanvasState(canvasState);
		}
		public ApplyCanvasStateCommand(CanvasState canvasState) {
			super("applyCanvasState", moxy.viewstate.strategy.AddToEndSingleStrategy.class);
			this.canvasState = canvasState;
		}
	}

	public class HideLayersCommand extends moxy.viewstate.ViewCommand<EditorView> {
		/**
		 * layerFilter maps a Layer and a Boolean to a Boolean. It is only stored here and passed
		 * on to the view.
		 */
		public final kotlin.jvm.functions.Function2<? super Layer, ? super Boolean, Boolean> layerFilter;
		public final kotlin.jvm.functions.Function1<? super CanvasState, kotlin.Unit> callback;
		@Override
		public void apply(EditorView v) {
			((EditorView) v).hideLayers(layerFilter, callback);
		}
		public HideLayersCommand(kotlin.jvm.functions.Function2<? super Layer, ? super Boolean, Boolean> layerFilter, kotlin.jvm.functions.Function1<? super CanvasState, kotlin.Unit> callback) {
			super("hideLayers", moxy.viewstate.strategy.AddToEndSingleStrategy.class);
			this.layerFilter = layerFilter;
			this.callback = callback;
		}
	}

	public class HideTopLayersCommand extends moxy.viewstate.ViewCommand<EditorView> {
		public final kotlin.jvm.functions.Function1<? super CanvasState, kotlin.Unit> callback;
		@Override
		public void apply(EditorView v) {
			((EditorView) v).hideTopLayers(callback);
		}
		public HideTopLayersCommand(kotlin.jvm.functions.Function1<? super CanvasState, kotlin.Unit> callback) {
			super("hideTopLayers", moxy.viewstate.strategy.AddToEndSingleStrategy.class);
			this.callback = callback;
		}
	}

	/**
	 * One-shot: the callback is held only until a view has taken it.
	 */
	public class GetCanvasBitmapCommand extends moxy.viewstate.ViewCommand<EditorView> {
		public final kotlin.jvm.functions.Function1<? super Bitmap, kotlin.Unit> callback;
		@Override
		public void apply(EditorView v) {
			((EditorView) v).getCanvasBitmap(callback);
		}
		public GetCanvasBitmapCommand(kotlin.jvm.functions.Function1<? super Bitmap, kotlin.Unit> callback) {
			super("getCanvasBitmap", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
			this.callback = callback;
		}
	}

	public class ShowStickersBottomSheetCommand extends moxy.viewstate.ViewCommand<EditorView> {
		@Override
		public void apply(EditorView v) {
			((EditorView) v).showStickersBottomSheet();
		}
		public ShowStickersBottomSheetCommand() {
			super("showStickersBottomSheet", moxy.viewstate.strategy.SkipStrategy.class);
		}
	}

	public class ShowStickerEditorCommand extends moxy.viewstate.ViewCommand<EditorView> {
		public final Bitmap bitmap;
		@Override
		public void apply(EditorView v) {
			((EditorView) v).showStickerEditor(bitmap);
		}
		public ShowStickerEditorCommand(Bitmap bitmap) {
			super("showStickerEditor", moxy.viewstate.strategy.AddToEndSingleStrategy.class);
			this.bitmap = bitmap;
		}
	}

	public class CalcLayerInitialScaleCommand extends moxy.viewstate.ViewCommand<EditorView> {
		public final Bitmap bitmap;
		public final LayerType layerType;
		/**
		 * canvasWidth and canvasHeight are boxed Integers passed on without unboxing, so a null
		 * value reaches the view unchanged.
		 */
		public final Integer canvasWidth;
		public final Integer canvasHeight;
		public final kotlin.jvm.functions.Function1<? super Float, kotlin.Unit> callback;
		@Override
		public void apply(EditorView v) {
			((EditorView) v).calcLayerInitialScale(bitmap, layerType, canvasWidth, canvasHeight, callback);
		}
		public CalcLayerInitialScaleCommand(Bitmap bitmap, LayerType layerType, Integer canvasWidth, Integer canvasHeight, kotlin.jvm.functions.Function1<? super Float, kotlin.Unit> callback) {
			super("calcLayerInitialScale", moxy.viewstate.strategy.SkipStrategy.class);
			this.bitmap = bitmap;
			this.layerType = layerType;
			this.canvasWidth = canvasWidth;
			this.canvasHeight = canvasHeight;
			this.callback = callback;
		}
	}

	public class CalcCanvasSizeCommand extends moxy.viewstate.ViewCommand<EditorView> {
		public final kotlin.jvm.functions.Function2<? super Integer, ? super Integer, kotlin.Unit> callback;
		@Override
		public void apply(EditorView v) {
			((EditorView) v).calcCanvasSize(callback);
		}
		public CalcCanvasSizeCommand(kotlin.jvm.functions.Function2<? super Integer, ? super Integer, kotlin.Unit> callback) {
			super("calcCanvasSize", moxy.viewstate.strategy.SkipStrategy.class);
			this.callback = callback;
		}
	}

	public class ShowLayersViewCommand extends moxy.viewstate.ViewCommand<EditorView> {
		public final boolean visible;
		@Override
		public void apply(EditorView v) {
			((EditorView) v).showLayersView(visible);
		}
		public ShowLayersViewCommand(boolean visible) {
			super("showLayersView", moxy.viewstate.strategy.SkipStrategy.class);
			this.visible = visible;
		}
	}

	/**
	 * Tag ZOOM is shared with ResetZoomCommand, so this command replaces a queued reset and is
	 * itself replaced by a later resetZoom.
	 */
	public class UnlockZoomCommand extends moxy.viewstate.ViewCommand<EditorView> {
		@Override
		public void apply(EditorView v) {
			((EditorView) v).unlockZoom();
		}
		public UnlockZoomCommand() {
			super("ZOOM", moxy.viewstate.strategy.AddToEndSingleTagStrategy.class);
		}
	}

	public class HideLayersInfoViewCommand extends moxy.viewstate.ViewCommand<EditorView> {
		@Override
		public void apply(EditorView v) {
			((EditorView) v).hideLayersInfoView();
		}
		public HideLayersInfoViewCommand() {
			super("hideLayersInfoView", moxy.viewstate.strategy.SkipStrategy.class);
		}
	}

	public class ShowSaveToolTipCommand extends moxy.viewstate.ViewCommand<EditorView> {
		@Override
		public void apply(EditorView v) {
			((EditorView) v).showSaveToolTip();
		}
		public ShowSaveToolTipCommand() {
			super("showSaveToolTip", moxy.viewstate.strategy.AddToEndSingleStrategy.class);
		}
	}

	/**
	 * One-shot: a given text item is added on a single view, then the command leaves the queue.
	 */
	public class AddTextStickerCommand extends moxy.viewstate.ViewCommand<EditorView> {
		public final TextAssetModel textItem;
		@Override
		public void apply(EditorView v) {
			((EditorView) v).addTextSticker(textItem);
		}
		public AddTextStickerCommand(TextAssetModel textItem) {
			super("addTextSticker", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
			this.textItem = textItem;
		}
	}

	public class HideStickerEditorCommand extends moxy.viewstate.ViewCommand<EditorView> {
		@Override
		public void apply(EditorView v) {
			((EditorView) v).hideStickerEditor();
		}
		public HideStickerEditorCommand() {
			super("hideStickerEditor", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
		}
	}

	public class GetTextToolParamsCommand extends moxy.viewstate.ViewCommand<EditorView> {
		public final kotlin.jvm.functions.Function1<? super BitmapRegion, kotlin.Unit> callback;
		@Override
		public void apply(EditorView v) {
			((EditorView) v).getTextToolParams(callback);
		}
		public GetTextToolParamsCommand(kotlin.jvm.functions.Function1<? super BitmapRegion, kotlin.Unit> callback) {
			super("getTextToolParams", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
			this.callback = callback;
		}
	}

	/**
	 * One-shot: the callback reaches the first view that runs the command and is then released
	 * from the queue.
	 */
	public class GetStickerToolParamsCommand extends moxy.viewstate.ViewCommand<EditorView> {
		public final kotlin.jvm.functions.Function2<? super StickerToolParams, ? super ToolBase, kotlin.Unit> callback;
		@Override
		public void apply(EditorView v) {
			((EditorView) v).getStickerToolParams(callback);
		}
		public GetStickerToolParamsCommand(kotlin.jvm.functions.Function2<? super StickerToolParams, ? super ToolBase, kotlin.Unit> callback) {
			super("getStickerToolParams", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
			this.callback = callback;
		}
	}

	/**
	 * The array is shared with the caller; a replay passes the same array object.
	 */
	public class OpenShareCommand extends moxy.viewstate.ViewCommand<EditorView> {
		public final ShareRequest[] requests;
		@Override
		public void apply(EditorView v) {
			((EditorView) v).openShare(requests);
		}
		public OpenShareCommand(ShareRequest[] requests) {
			super("openShare", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
			this.requests = requests;
		}
	}

	/**
	 * faceCount holds the int given to faceDetected, with no check for negatives or zero.
	 */
	public class FaceDetectedCommand extends moxy.viewstate.ViewCommand<EditorView> {
		public final int faceCount;
		@Override
		public void apply(EditorView v) {
			((EditorView) v).faceDetected(faceCount);
		}
		public FaceDetectedCommand(int faceCount) {
			super("faceDetected", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
			this.faceCount = faceCount;
		}
	}

}
