/*
 * Handles a tap on the vertical-mode button. It tints the tapped button's icon with the accent
 * color and the horizontal button's icon with the inactive color, then switches the height control
 * view to VERTICAL mode and asks the feature to save its state. The feature's view must already be
 * set, or the click throws.
 */
package app.photo.height.controls;

import android.view.View;
import android.widget.ImageView;

import com.norrebex.gradient.photo.feature.height.HeightControlView;

import app.res.string.ColorRes;
import app.res.string.ViewIds;

public final class VerticalModeClickListener implements View.OnClickListener {

    public final HeightEditorView presenter;

    public VerticalModeClickListener(HeightEditorView presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View view) {
        View it = view;
        {
            // The clicked view is searched for its own icon child, so the tapped button is tinted
            // without a lookup from the root view.
            ImageView icon = (ImageView) it.findViewById(ViewIds.icon);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(icon, "it.icon");
            icon.getDrawable().setTint(g.k.a.e.e.s.f.b(presenter.context, ColorRes.colorAccent));
            View view1 = presenter.getView();
            View findViewById = view1.findViewById(ViewIds.heightHorizontalBtn);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById, "view.heightHorizontalBtn");
            ImageView icon2 = (ImageView) findViewById.findViewById(ViewIds.icon);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(icon2, "view.heightHorizontalBtn.icon");
            icon2.getDrawable().setTint(g.k.a.e.e.s.f.b(presenter.context, ColorRes.colorIconInactive));
            // A null view throws an UninitializedPropertyAccessException naming "view", before the
            // mode changes.
            HeightControlContract heightControlContract = presenter.feature.view;
            if (heightControlContract == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("view");
                throw null;
            }
            HeightEditorView heightEditorView = (HeightEditorView) heightControlContract;
            ((HeightControlView) heightEditorView.getView().findViewById(ViewIds.heightControlView))
                    .setMode(HeightControlView.Mode.VERTICAL);
            // The first flag is true only when a saved bitmap exists. Mask 2 makes saveState use
            // its own default for the second parameter, in place of the false passed here.
            HeightFeature.saveState$default(heightEditorView.feature, heightEditorView.savedBitmap != null, false, 2);
        }
    }
}
