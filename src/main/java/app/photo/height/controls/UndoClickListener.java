/*
 * Undoes the latest height edit. When the command stack is non-empty, it saves state and moves the
 * top entry of both command stacks onto the redo stacks. It then rebuilds the picture by replaying
 * the remaining commands in order from the original bitmap, through the feature's shared result
 * bitmap and canvas. A copy of the rebuilt image is shown and the counters are refreshed. Undoing
 * the only command leaves nothing to replay, so a copy of the original itself is shown.
 */
package app.photo.height.controls;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import java.util.Collection;
import java.util.Iterator;

public final class UndoClickListener implements View.OnClickListener {

    public final HeightEditorView presenter;

    public UndoClickListener(HeightEditorView presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View view) {
        HeightFeature heightFeature = presenter.feature;
        // With no commands the click is ignored entirely, including the state save.
        if (!heightFeature.commands.isEmpty()) {
            // State is saved before the stacks change, with the fixed flags true and false.
            heightFeature.saveState(true, false);
            HeightFeature.HeightCommand heightCommand = heightFeature.commands.pop();
            // The origin command is moved only to keep the origin stacks in step with the display
            // stacks; only display-scale commands are replayed here.
            HeightFeature.HeightCommand heightCommand2 = heightFeature.commandsOrigin.pop();
            heightFeature.redoCommands.add(heightCommand);
            heightFeature.redoCommandsOrigin.add(heightCommand2);
            // The loop walks a snapshot list, so the stack is not iterated while the result bitmap
            // is rewritten.
            Iterator iterator = kotlin.collections.CollectionsKt.toList((Collection) heightFeature.commands).iterator();
            HeightControlContract heightControlContract = heightFeature.view;
            if (heightControlContract == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("view");
                throw null;
            }
            // Replay must begin from the unedited original, because each command's source
            // rectangles refer to the previous command's output.
            Bitmap bitmap = ((HeightEditorView) heightControlContract).originalBitmap;
            kotlin.jvm.internal.Intrinsics.checkNotNull(bitmap);
            // Replay the remaining commands on top of the original bitmap.
            while (iterator.hasNext()) {
                HeightFeature.HeightCommand next = (HeightFeature.HeightCommand) iterator.next();
                Bitmap bitmap2 = heightFeature.resultBitmap;
                if (bitmap2 != null) {
                    // The shared bitmap takes the recorded size as ARGB_8888. Android's
                    // reconfigure keeps the existing allocation, so that size must fit inside it.
                    // Erasing clears leftovers from a larger earlier frame.
                    bitmap2.reconfigure(next.width, next.height, Bitmap.Config.ARGB_8888);
                }
                Bitmap bitmap3 = heightFeature.resultBitmap;
                if (bitmap3 != null) {
                    bitmap3.eraseColor(0);
                }
                Canvas canvas = heightFeature.canvas;
                if (canvas != null) {
                    canvas.setBitmap(heightFeature.resultBitmap);
                }
                Canvas canvas2 = heightFeature.canvas;
                if (canvas2 != null) {
                    // Three draws rebuild one step: the band before the selection, the resized
                    // selection band and the band after it.
                    Rect rect = next.leftTopSrc;
                    Rect rect2 = next.leftTopDst;
                    canvas2.drawBitmap(bitmap, rect, rect2, null);
                }
                Canvas canvas3 = heightFeature.canvas;
                if (canvas3 != null) {
                    Rect rect3 = next.centerSrc;
                    Rect rect4 = next.centerDst;
                    canvas3.drawBitmap(bitmap, rect3, rect4, null);
                }
                Canvas canvas4 = heightFeature.canvas;
                if (canvas4 != null) {
                    Rect rect5 = next.rightBottomSrc;
                    Rect rect6 = next.rightBottomDst;
                    canvas4.drawBitmap(bitmap, rect5, rect6, null);
                }
                Bitmap bitmap4 = heightFeature.resultBitmap;
                kotlin.jvm.internal.Intrinsics.checkNotNull(bitmap4);
                Bitmap bitmap5 = heightFeature.resultBitmap;
                kotlin.jvm.internal.Intrinsics.checkNotNull(bitmap5);
                // A mutable copy becomes the next command's source, because the next pass erases
                // and redraws the result bitmap.
                bitmap = bitmap4.copy(bitmap5.getConfig(), true);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bitmap, "resultBitmap!!.copy(resultBitmap!!.config, true)");
            }
            HeightControlContract heightControlContract2 = heightFeature.view;
            if (heightControlContract2 != null) {
                HeightEditorView heightEditorView = (HeightEditorView) heightControlContract2;
                // The shown image is a separate copy, so later replays cannot change it. With
                // false, it is not kept as an unrecorded slider result.
                Bitmap copy = bitmap.copy(bitmap.getConfig(), true);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(copy, "curBitmap.copy(curBitmap.config, true)");
                heightEditorView.showBitmap(copy, false);
                HeightControlContract heightControlContract3 = heightFeature.view;
                if (heightControlContract3 != null) {
                    HeightEditorView heightEditorView2 = (HeightEditorView) heightControlContract3;
                    // For example, 3 commands and 0 redo entries before the click show as 2 and 1
                    // afterwards.
                    heightEditorView2.updateCounters(heightFeature.commands.size(), heightFeature.redoCommands.size());
                    return;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("view");
                throw null;
            }
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
    }
}
