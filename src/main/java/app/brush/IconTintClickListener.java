/*
 * Click listener for the marker brush item. It clears the view's selection first, so the new tint
 * is not reset, then tints the tapped item's icon with the accent colour and tells the feature the
 * marker brush was chosen.
 */
package app.brush;

import android.view.View;
import android.widget.ImageView;

import app.res.string.ColorRes;
import app.res.string.ViewIds;
import kotlin.jvm.internal.Intrinsics;

public final class IconTintClickListener implements View.OnClickListener {
    public final BrushViewImpl this_apply;

    public IconTintClickListener(BrushViewImpl brushViewImpl) {
        this.this_apply = brushViewImpl;
    }

    @Override
    public final void onClick(View view) {
        this.this_apply.clearSelection();
        Intrinsics.checkNotNullExpressionValue(view, "it");
        ((ImageView) view.findViewById(ViewIds.icon)).getDrawable().setTint(g.k.a.e.e.s.f.b(this.this_apply.context, ColorRes.colorAccent));
        this.this_apply.feature.onBrushMarkerClick();
    }
}
