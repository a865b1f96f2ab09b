/*
 * Handles a click by clearing the controller's selection, tinting the clicked view's icon using
 * the context and colorAccent, then reporting an arrow click to the feature.
 */
package app.brush;

import android.view.View;
import android.widget.ImageView;

import app.res.string.ColorRes;
import app.res.string.ViewIds;

public final class AltTintClickListener implements View.OnClickListener {
    public final BrushViewImpl controller;

    @Override
  public final void onClick(View view) {
        // Clearing runs first, so this icon's tint is the one set last.
        controller.resetSelection();
        ImageView icon = (ImageView) view.findViewById(ViewIds.icon);
        icon.getDrawable().setTint(g.k.a.e.e.s.f.b(controller.context, ColorRes.colorAccent));
        controller.feature.onBrushArrowClick();
    }

    public AltTintClickListener(BrushViewImpl v) {
        this.controller = v;
    }
}
