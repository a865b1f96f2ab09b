package app.editor.reshape;

import android.view.View;
import android.widget.ImageView;

import app.res.string.ColorRes;
import app.res.string.ViewIds;
import e.b0.c.i_2;
import g.k.a.e.e.s.f;

/**
 * Handler for the details button. It tints its own icon with the accent colour, sets the form and
 * restore icons to inactive, and switches the feature to DETAILS mode.
 */
public final class ReshapeDetailsClickListener implements View.OnClickListener {
   public final ReshapeFeatureView presenter;

   @Override
   public final void onClick(View clickedView) {
      i_2.b(clickedView, "it");
      final ImageView clickedIcon = (ImageView)clickedView.findViewById(ViewIds.icon);
      i_2.b(clickedIcon, "it.icon");
      clickedIcon.getDrawable().setTint(f.b(this.presenter.context, ColorRes.colorAccent));
      View formBtn = this.presenter.getView().findViewById(ViewIds.reshapeFormBtn);
      i_2.b(formBtn, "view.reshapeFormBtn");
      final ImageView formIcon = (ImageView)formBtn.findViewById(ViewIds.icon);
      i_2.b(formIcon, "view.reshapeFormBtn.icon");
      formIcon.getDrawable().setTint(f.b(this.presenter.context, ColorRes.colorIconInactive));
      View restoreBtn = this.presenter.getView().findViewById(ViewIds.reshapeRestoreBtn);
      i_2.b(restoreBtn, "view.reshapeRestoreBtn");
      final ImageView restoreIcon = (ImageView)restoreBtn.findViewById(ViewIds.icon);
      i_2.b(restoreIcon, "view.reshapeRestoreBtn.icon");
      restoreIcon.getDrawable().setTint(f.b(this.presenter.context, ColorRes.colorIconInactive));
      // The script is applied to previewInput before reshapeMode changes.
      final ReshapeFeature feature = this.presenter.reshapeFeature;
      feature.getScript().apply(feature.previewInput);
      feature.reshapeMode = ReshapeFeature.ReshapeMode.DETAILS;
      ReshapeViewContract reshapeView = feature.view;
      // feature.view must be a non-null ReshapeFeatureView. Otherwise an exception is thrown after
      // the mode is already DETAILS.
      if (reshapeView != null) {
         ((ReshapeFeatureView)reshapeView).setCenterControlVisible(false);
      } else {
         i_2.b("view");
         throw null;
      }
   }

   public ReshapeDetailsClickListener(ReshapeFeatureView presenter) {
      this.presenter = presenter;
   }
}
