/*
 * Click handler that ignores which view was clicked and forwards every click to onBrushEraserClick
 * on the given view's feature.
 */
package app.editor.feature.base;

import android.view.View;

public final class ToolClickListener implements View.OnClickListener {

    public final FilterGroupFeatureView presenter;

    public ToolClickListener(FilterGroupFeatureView filterGroupFeatureView) {
        this.presenter = filterGroupFeatureView;
    }

    @Override
    public final void onClick(View view) {
        this.presenter.feature.onBrushEraserClick();
    }
}
