/*
 * On click, clears the controller's selection, tints the clicked view's icon from the context and
 * colorAccent, then reports a brush click to the feature.
 */
package app.brush;

import android.view.View;
import android.widget.ImageView;

import app.res.string.ColorRes;
import app.res.string.ViewIds;

public final class TintClickListener implements View.OnClickListener {
    public final BrushViewImpl controller;

    @Override
  public final void onClick(View view) {
        // Clearing runs before tinting, so this icon's tint is set last.
        controller.resetSelection();
        ImageView icon = (ImageView) view.findViewById(ViewIds.icon);
        icon.getDrawable().setTint(g.k.a.e.e.s.f.b(controller.context, ColorRes.colorAccent));
        controller.feature.onBrushClick();
    }

    public TintClickListener(BrushViewImpl v) {
        this.controller = v;
    }
}
