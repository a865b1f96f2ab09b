/*
 * Switches the reshape tool to form mode when its button is tapped. The tapped icon gets the
 * accent tint and the detail and restore icons get the inactive tint. The feature's script is then
 * applied to previewInput, reshapeMode becomes FORM, and the center control is hidden.
 */
package app.editor.reshape;

import android.view.View;
import android.widget.ImageView;

import app.res.string.ColorRes;
import app.res.string.ViewIds;
import kotlin.jvm.internal.Intrinsics;
import g.k.a.e.e.s.f;

public final class ReshapeFormClickListener implements View.OnClickListener {
   public final ReshapeFeatureView presenter;

   @Override
   public final void onClick(View clickedView) {
      Intrinsics.checkNotNullExpressionValue(clickedView, "it");
      // Each icon lookup is null-checked, so a button without a ViewIds.icon child throws here
      // before any later tints are applied.
      final ImageView clickedIcon = (ImageView)clickedView.findViewById(ViewIds.icon);
      Intrinsics.checkNotNullExpressionValue(clickedIcon, "it.icon");
      clickedIcon.getDrawable().setTint(f.b(this.presenter.context, ColorRes.colorAccent));
      View detailBtn = this.presenter.getView().findViewById(ViewIds.reshapeDetailBtn);
      Intrinsics.checkNotNullExpressionValue(detailBtn, "view.reshapeDetailBtn");
      final ImageView detailIcon = (ImageView)detailBtn.findViewById(ViewIds.icon);
      Intrinsics.checkNotNullExpressionValue(detailIcon, "view.reshapeDetailBtn.icon");
      detailIcon.getDrawable().setTint(f.b(this.presenter.context, ColorRes.colorIconInactive));
      View restoreBtn = this.presenter.getView().findViewById(ViewIds.reshapeRestoreBtn);
      Intrinsics.checkNotNullExpressionValue(restoreBtn, "view.reshapeRestoreBtn");
      final ImageView restoreIcon = (ImageView)restoreBtn.findViewById(ViewIds.icon);
      Intrinsics.checkNotNullExpressionValue(restoreIcon, "view.reshapeRestoreBtn.icon");
      restoreIcon.getDrawable().setTint(f.b(this.presenter.context, ColorRes.colorIconInactive));
      final ReshapeFeature feature = this.presenter.reshapeFeature;
      // The script runs on previewInput before reshapeMode is switched, so the previous mode is
      // still set while it runs.
      feature.getScript().apply(feature.previewInput);
      feature.reshapeMode = ReshapeFeature.ReshapeMode.FORM;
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

   public ReshapeFormClickListener(ReshapeFeatureView presenter) {
      this.presenter = presenter;
   }
}
