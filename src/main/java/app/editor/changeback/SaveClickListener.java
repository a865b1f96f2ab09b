/*
 * On click, hides the change-background panel and hands the feature's drawing mask to
 * editorView.replaceNodeImage for its tool and layer. DrawingToolDoneReference and
 * DrawingToolCloseReference serve as the done and close callbacks.
 */
package app.editor.changeback;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class SaveClickListener implements View.OnClickListener {
    public final ChangeBackFeatureView this$0;

    public SaveClickListener(ChangeBackFeatureView changeBackFeatureView) {
        this.this$0 = changeBackFeatureView;
    }

    @Override
    public final void onClick(View view) {
        ChangeBackFeature changeBackFeature = this.this$0.changeBackFeature;
        ChangeBackViewContract contract = changeBackFeature.view;
        if (contract != null) {
            ((ChangeBackFeatureView) contract).getView().setVisibility(8);
            changeBackFeature.editorView.replaceNodeImage(changeBackFeature.toolModel, null, changeBackFeature.drawingMaskBitmap, changeBackFeature.layer.getId(), true, new DrawingToolDoneReference(changeBackFeature), new DrawingToolCloseReference(changeBackFeature));
            return;
        }
        // This point is reached only when view was never set, and the call throws
        // UninitializedPropertyAccessException.
        Intrinsics.throwUninitializedPropertyAccessException("view");
        throw null;
    }
}
