/*
 * Click handler for the fourth face tool icon. It clears the panel's icon tints, then tints the
 * clicked row's icon with a color looked up from the panel's context and ColorRes.colorAccent, and
 * finally calls the feature's onForeheadClick.
 */
package app.beauty.face;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import app.res.string.ColorRes;
import app.res.string.ViewIds;

public final class FaceToolFourClickListener implements View.OnClickListener {
    public final FaceToolView toolView;

    public FaceToolFourClickListener(FaceToolView faceToolView) {
        toolView = faceToolView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        toolView.clearIconTints();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "it");
        // The icon is found inside the clicked view, so this listener needs a row whose layout
        // contains ViewIds.icon.
        ImageView imageView = (ImageView) view.findViewById(ViewIds.icon);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imageView, "it.icon");
        Drawable drawable = imageView.getDrawable();
        drawable.setTint(g.k.a.e.e.s.f.b(toolView.context, ColorRes.colorAccent));
        toolView.faceFeature.onForeheadClick();
    }
}
