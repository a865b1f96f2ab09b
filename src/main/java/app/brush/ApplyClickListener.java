/*
 * Click listener that forwards each tap to the eraser action of the bound BrushViewImpl's feature
 * and holds no other state.
 */
package app.brush;

import android.view.View;

public final class ApplyClickListener implements View.OnClickListener {
    public final BrushViewImpl this_apply;

    public ApplyClickListener(BrushViewImpl brushViewImpl) {
        this.this_apply = brushViewImpl;
    }

    @Override
    public final void onClick(View view) {
        this.this_apply.feature.onEraserClick();
    }
}
