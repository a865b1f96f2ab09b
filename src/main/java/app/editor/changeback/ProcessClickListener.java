/*
 * On click, requests the list from the feature's textureManager with ToolCategoriesHandler as the
 * handler and keeps the returned job in currentFetchJob.
 */
package app.editor.changeback;

import android.view.View;

public final class ProcessClickListener implements View.OnClickListener {
    public final ChangeBackFeatureView this$0;

    public ProcessClickListener(ChangeBackFeatureView changeBackFeatureView) {
        this.this$0 = changeBackFeatureView;
    }

    @Override
    public final void onClick(View view) {
        ChangeBackFeature changeBackFeature = this.this$0.changeBackFeature;
        changeBackFeature.currentFetchJob = changeBackFeature.textureManager.getList(new ToolCategoriesHandler(changeBackFeature));
    }
}
