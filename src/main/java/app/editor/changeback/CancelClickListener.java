/*
 * Click handler that only hides the editor view of the owning ChangeBackFeatureView and keeps no
 * state of its own.
 */
package app.editor.changeback;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {
    public final ChangeBackFeatureView this$0;

    public CancelClickListener(ChangeBackFeatureView changeBackFeatureView) {
        this.this$0 = changeBackFeatureView;
    }

    @Override
    public final void onClick(View view) {
        this.this$0.editorView.setVisible(false);
    }
}
