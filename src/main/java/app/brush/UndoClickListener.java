/*
 * Handles the undo button: tells the brush GL view to undo, lowers the feature's undoIndex by one
 * without going below zero, then shows the new index on the view. It throws if the feature has no
 * view yet.
 */
package app.brush;

import android.view.View;

import app.res.string.ViewIds;
import com.norrebex.gradient.photo.editor.feature.brush.BrushGLSurfaceView;
import kotlin.jvm.internal.Intrinsics;

public final class UndoClickListener implements View.OnClickListener {
    public final BrushViewImpl this_apply;

    public UndoClickListener(BrushViewImpl brushViewImpl) {
        this.this_apply = brushViewImpl;
    }

    @Override
    public final void onClick(View view) {
        BrushFeature brushFeature = this.this_apply.feature;
        BrushTarget currentView = brushFeature.view;
        if (currentView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        ((BrushGLSurfaceView) ((BrushViewImpl) currentView).getContainerView().findViewById(ViewIds.brushGLView)).undo();
        int i = brushFeature.undoIndex;
        // At index 0, the GL view still gets undo() and the view is still shown index 0; only the
        // counter stays put.
        if (i > 0) {
            i--;
            brushFeature.undoIndex = i;
        }
        // The view is read again here, and showUndoIndex receives the lowered index with 0 as its
        // second argument.
        BrushTarget brushTarget = brushFeature.view;
        if (brushTarget != null) {
            ((BrushViewImpl) brushTarget).showUndoIndex(i, 0);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
    }
}
