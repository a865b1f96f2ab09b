/*
 * On click, hides the cut-back feature's surface view. It then asks the editor view to replace the
 * node image with the feature's current bitmap, passing done and close function references bound
 * to that feature.
 */
package app.editor.changeback2;

import android.view.View;

public final class DrawingToolClickListener implements View.OnClickListener {
    public final ChangeBackView drawingTool;

    public DrawingToolClickListener(ChangeBackView changeBackView) {
        this.drawingTool = changeBackView;
    }

    @Override
    public final void onClick(View view) {
        DrawingToolSurface drawingToolSurface = this.drawingTool.cutBackFeature.surface;
        if (drawingToolSurface != null) {
            ((ChangeBackView) drawingToolSurface).getView().setVisibility(8);
            CutBackFeature changeBackFeature = this.drawingTool.cutBackFeature;
            changeBackFeature.editorView.replaceNodeImage(changeBackFeature.getToolModel(), null, changeBackFeature.currentBitmap, changeBackFeature.anchorView.getId(), true, new DrawingToolDoneFunction(changeBackFeature), new DrawingToolCloseFunction(changeBackFeature));
            return;
        }
        // A null surface means the Kotlin lateinit property was never set, so the click throws
        // instead of returning.
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("view");
        throw null;
    }
}
