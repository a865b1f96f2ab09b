/*
 * Handles the reset button: it copies the untouched preview source back over the working preview,
 * shows it, empties all four command stacks and sets the undo and redo counts to zero.
 */
package app.editor.waist;

import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ResetClickListener implements View.OnClickListener {
    public final WaistFeatureView view;

    public ResetClickListener(WaistFeatureView featureView) {
        this.view = featureView;
    }

    @Override
    public final void onClick(View view) {
        ReshapeTool tool = this.view.reshapeTool;
        // restore the preview from the untouched source and drop the history
        if (tool.previewOutput != null) {
            Bitmap bitmap = tool.previewBitmap;
            Intrinsics.checkNotNull(bitmap);
            int width = bitmap.getWidth();
            Bitmap bitmap2 = tool.previewBitmap;
            Intrinsics.checkNotNull(bitmap2);
            // The copy covers the whole preview bitmap from its top-left corner, so previewBitmap
            // must be present whenever previewOutput is.
            tool.previewOutput.copy2DRangeFrom(0, 0, width, bitmap2.getHeight(), tool.previewOrigin, 0, 0);
        }
        Allocation allocation = tool.previewOutput;
        if (allocation != null) {
            // If previewOutput is null, nothing is copied and whatever previewResultBitmap already
            // holds is shown.
            allocation.copyTo(tool.previewResultBitmap);
        }
        WaistViewCallbacks callbacks = tool.view;
        if (callbacks != null) {
            Bitmap result = tool.previewResultBitmap;
            Intrinsics.checkNotNull(result);
            ((WaistFeatureView) callbacks).showResult(result);
            tool.commandsStack.clear();
            tool.commandsRedoStack.clear();
            tool.commandsStackOrigin.clear();
            tool.commandsRedoStackOrigin.clear();
            WaistViewCallbacks callbacks2 = tool.view;
            if (callbacks2 != null) {
                ((WaistFeatureView) callbacks2).setUndoRedoCounts(0, 0);
                // Marking the state as recorded keeps a later undo or redo from pushing the
                // adjustment that reset just discarded.
                tool.isAllocationUpdated = true;
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("view");
        throw null;
    }
}
