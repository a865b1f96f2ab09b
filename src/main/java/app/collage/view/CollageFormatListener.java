/*
 * Switches the collage panel between its format page and its border page when a radio button in
 * the group is checked. Each branch looks up both content groups in the feature view's layout. It
 * shows one group (0 is View.VISIBLE) and hides the other (8 is View.GONE), then passes a
 * border-changed flag to the CollageLayout. Any other checked id leaves the panel unchanged.
 */
package app.collage.view;

import android.widget.RadioGroup;

import androidx.constraintlayout.widget.Group;

import com.norrebex.gradient.photo.editor.feature.collage.CollageLayout;

import kotlin.jvm.internal.Intrinsics;

import app.editor.feature.base.FeatureView;
import app.res.string.ViewIds;

public final class CollageFormatListener implements RadioGroup.OnCheckedChangeListener {
   public final CollageFeatureView view;

   @Override
   public void onCheckedChanged(RadioGroup group, int checkedId) {
      // On the format page, the format group is shown, the border group is gone and the
      // border-changed mode is off. Each findViewById result is checked for null before the cast,
      // so a missing view throws.
      if (checkedId == ViewIds.collageButtonFormat) {
         FeatureView featureView = this.view;
         Object contentGroup = featureView.getView().findViewById(ViewIds.collageFormatContentGroup);
         Intrinsics.checkNotNullExpressionValue(contentGroup, "view.collageFormatContentGroup");
         ((Group)contentGroup).setVisibility(0);
         contentGroup = featureView.getView().findViewById(ViewIds.collageBorderContentGroup);
         Intrinsics.checkNotNullExpressionValue(contentGroup, "view.collageBorderContentGroup");
         ((Group)contentGroup).setVisibility(8);
         ((CollageLayout)this.view.getView().findViewById(ViewIds.collageLayout)).setBorderChangedMode(false);
      } else if (checkedId == ViewIds.collageButtonBorder) {
         // The border page mirrors the format branch, with the two visibilities and the mode flag
         // swapped.
         FeatureView featureView = this.view;
         Object contentGroup = featureView.getView().findViewById(ViewIds.collageFormatContentGroup);
         Intrinsics.checkNotNullExpressionValue(contentGroup, "view.collageFormatContentGroup");
         ((Group)contentGroup).setVisibility(8);
         contentGroup = featureView.getView().findViewById(ViewIds.collageBorderContentGroup);
         Intrinsics.checkNotNullExpressionValue(contentGroup, "view.collageBorderContentGroup");
         ((Group)contentGroup).setVisibility(0);
         ((CollageLayout)this.view.getView().findViewById(ViewIds.collageLayout)).setBorderChangedMode(true);
      }

   }

   public CollageFormatListener(CollageFeatureView view) {
      this.view = view;
   }
}
