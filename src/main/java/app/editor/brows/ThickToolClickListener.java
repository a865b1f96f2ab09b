/*
 * Handles a tap on the thick tool button: it resets the tool icon tints through the presenter,
 * tints the tapped button's icon with the value f.b gives for ColorRes.colorAccent, then calls the
 * feature's onThickBtnClick.
 */
package app.editor.brows;

import android.view.View;
import android.widget.ImageView;

import app.res.string.ColorRes;
import app.res.string.ViewIds;
import kotlin.jvm.internal.Intrinsics;
import g.k.a.e.e.s.f;

public final class ThickToolClickListener implements View.OnClickListener {
   public final BrowsToolView presenter;

   @Override
   public final void onClick(View clickedView) {
      // The reset runs before the new tint so it cannot overwrite the accent just applied.
      this.presenter.resetIconTints();
      Intrinsics.checkNotNullExpressionValue(clickedView, "it");
      ImageView icon = (ImageView)clickedView.findViewById(ViewIds.icon);
      Intrinsics.checkNotNullExpressionValue(icon, "it.icon");
      icon.getDrawable().setTint(f.b(this.presenter.context, ColorRes.colorAccent));
      this.presenter.browsFeature.onThickBtnClick();
   }

   public ThickToolClickListener(BrowsToolView presenter) {
      this.presenter = presenter;
   }
}
