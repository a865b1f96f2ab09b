/*
 * Handles a panel button click by calling setInactiveBtn on the owning EyesFeatureView, then
 * tinting the clicked view's icon with the color f.b returns for colorAccent, then calling
 * onHeightClick on the panel's eyesFeature.
 */
package app.editor.adjust.ui;

import android.view.View;
import android.widget.ImageView;

import app.res.string.ColorRes;
import app.res.string.ViewIds;
import g.k.a.e.e.s.f;
import kotlin.jvm.internal.Intrinsics;

public final class FifthToolClickListener implements View.OnClickListener {
    public final EyesFeatureView owner;

    public FifthToolClickListener(EyesFeatureView eyesFeatureView) {
        this.owner = eyesFeatureView;
    }

    @Override
    public final void onClick(View view) {
        this.owner.setInactiveBtn();
        // If the view or its icon child is null, these checks throw before the tint, although
        // setInactiveBtn has already run.
        Intrinsics.checkExpressionValueIsNotNull(view, "it");
        ImageView imageView = (ImageView) view.findViewById(ViewIds.icon);
        Intrinsics.checkExpressionValueIsNotNull(imageView, "it.icon");
        imageView.getDrawable().setTint(f.b(this.owner.context, ColorRes.colorAccent));
        this.owner.eyesFeature.onHeightClick();
    }
}
