package app.editor.reshape;

import android.view.View;
import android.widget.ImageView;

import app.res.string.ColorRes;
import app.res.string.ViewIds;
import e.b0.c.i_2;
import g.k.a.e.e.s.f;

/**
 * Handler for the form button. It tints its own icon with the accent colour, sets the detail and
 * restore icons to inactive, and switches the feature to FORM mode.
 */
public final class ReshapeFormClickListener implements View.OnClickListener {
   public final ReshapeFeatureView presenter;

   @Override
   public final void onClick(View clickedView) {
      i_2.b(clickedView, "it");
      final ImageView clickedIcon = (ImageView)clickedView.findViewById(ViewIds.icon);
      i_2.b(clickedIcon, "it.icon");
      clickedIcon.getDrawable().setTint(f.b(this.presenter.context, ColorRes.colorAccent));
      View detailBtn = this.presenter.getView().findViewById(ViewIds.reshapeDetailBtn);
      i_2.b(detailBtn, "view.reshapeDetailBtn");
      final ImageView detailIcon = (ImageView)detailBtn.findViewById(ViewIds.icon);
      i_2.b(detailIcon, "view.reshapeDetailBtn.icon");
      detailIcon.getDrawable().setTint(f.b(this.presenter.context, ColorRes.colorIconInactive));
      View restoreBtn = this.presenter.getView().findViewById(ViewIds.reshapeRestoreBtn);
      i_2.b(restoreBtn, "view.reshapeRestoreBtn");
      final ImageView restoreIcon = (ImageView)restoreBtn.findViewById(ViewIds.icon);
      i_2.b(restoreIcon, "view.reshapeRestoreBtn.icon");
      restoreIcon.getDrawable().setTint(f.b(this.presenter.context, ColorRes.colorIconInactive));
      // The script is applied to previewInput before reshapeMode changes.
      final ReshapeFeature feature = this.presenter.reshapeFeature;
      feature.getScript().apply(feature.previewInput);
      feature.reshapeMode = ReshapeFeature.ReshapeMode.FORM;
      ReshapeViewContract reshapeView = feature.view;
      // feature.view must be a non-null ReshapeFeatureView. Otherwise an exception is thrown after
      // the mode is already FORM.
      if (reshapeView != null) {
         ((ReshapeFeatureView)reshapeView).setCenterControlVisible(false);
      } else {
         i_2.b("view");
         throw null;
      }
   }

   public ReshapeFormClickListener(ReshapeFeatureView presenter) {
      this.presenter = presenter;
   }
}
