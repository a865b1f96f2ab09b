/*
 * Switches the reshape tool to details mode when its button is tapped. The tapped icon gets the
 * accent tint and the form and restore icons get the inactive tint. The feature's script is then
 * applied to previewInput, reshapeMode becomes DETAILS, and the center control is hidden.
 */
package app.editor.reshape;

import android.view.View;
import android.widget.ImageView;

import app.res.string.ColorRes;
import app.res.string.ViewIds;
import kotlin.jvm.internal.Intrinsics;
import g.k.a.e.e.s.f;

public final class ReshapeDetailsClickListener implements View.OnClickListener {
   public final ReshapeFeatureView presenter;

   @Override
   public final void onClick(View clickedView) {
      Intrinsics.checkNotNullExpressionValue(clickedView, "it");
      // Each icon lookup is null-checked, so a button without a ViewIds.icon child throws here
      // before any later tints are applied.
      final ImageView clickedIcon = (ImageView)clickedView.findViewById(ViewIds.icon);
      Intrinsics.checkNotNullExpressionValue(clickedIcon, "it.icon");
      clickedIcon.getDrawable().setTint(f.b(this.presenter.context, ColorRes.colorAccent));
      View formBtn = this.presenter.getView().findViewById(ViewIds.reshapeFormBtn);
      Intrinsics.checkNotNullExpressionValue(formBtn, "view.reshapeFormBtn");
      final ImageView formIcon = (ImageView)formBtn.findViewById(ViewIds.icon);
      Intrinsics.checkNotNullExpressionValue(formIcon, "view.reshapeFormBtn.icon");
      formIcon.getDrawable().setTint(f.b(this.presenter.context, ColorRes.colorIconInactive));
      View restoreBtn = this.presenter.getView().findViewById(ViewIds.reshapeRestoreBtn);
      Intrinsics.checkNotNullExpressionValue(restoreBtn, "view.reshapeRestoreBtn");
      final ImageView restoreIcon = (ImageView)restoreBtn.findViewById(ViewIds.icon);
      Intrinsics.checkNotNullExpressionValue(restoreIcon, "view.reshapeRestoreBtn.icon");
      restoreIcon.getDrawable().setTint(f.b(this.presenter.context, ColorRes.colorIconInactive));
      final ReshapeFeature feature = this.presenter.reshapeFeature;
      // The script runs on previewInput before reshapeMode is switched, so the previous mode is
      // still set while it runs.
      feature.getScript().apply(feature.previewInput);
      feature.reshapeMode = ReshapeFeature.ReshapeMode.DETAILS;
      // If the view field is unset, the helper below throws UninitializedPropertyAccessException
      // after the tints and the mode have already changed; the throw null is never reached.
      ReshapeView reshapeView = feature.view;
      if (reshapeView != null) {
         ((ReshapeFeatureView)reshapeView).setCenterControlVisible(false);
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("view");
         throw null;
      }
   }

   public ReshapeDetailsClickListener(ReshapeFeatureView presenter) {
      this.presenter = presenter;
   }
}
