/*
 * Handles a click on an onboarding page's try button by switching the page between two looks,
 * based on the button's checked state when the click is handled. One branch removes the stroke,
 * hides the check mark and shows the page's image resource. The other applies the adapter's stroke
 * colour, shows the check mark, swaps the image and reports the page type to the adapter's
 * listener.
 */
package app.onboarding.pager;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.button.MaterialButton;

import ui.ids.ViewIds;
import app.analytics.events.TypeEvent;
import app.onboarding.model.OnboardingPage;
import app.onboarding.view.PresenterHolder;
import kotlin.jvm.internal.Intrinsics;

public final class TryButtonClickListener implements View.OnClickListener {
   /**
    * Supplies the image resource, the alternate image value and the type string that the two
    * branches use.
    */
   public final OnboardingPage stateProvider;
   public final OnboardingPagerAdapter.PageViewHolder callback;
   public final View view;

   @Override
   public final void onClick(View clickedView) {
      MaterialButton tryButton = (MaterialButton)this.view.findViewById(ViewIds.tryButton);
      Intrinsics.checkNotNullExpressionValue(tryButton, "tryButton");
      if (tryButton.isChecked()) {
         MaterialButton tryButton1 = (MaterialButton)this.view.findViewById(ViewIds.tryButton);
         Intrinsics.checkNotNullExpressionValue(tryButton1, "tryButton");
         // A colour int of 0 is fully transparent, so this hides the stroke rather than
         // recolouring it.
         tryButton1.setStrokeColor(ColorStateList.valueOf(0));
         ImageView checkedImg = (ImageView)this.view.findViewById(ViewIds.btnChecked);
         Intrinsics.checkNotNullExpressionValue(checkedImg, "btnChecked");
         checkedImg.setVisibility(View.INVISIBLE);
         ((ImageView)this.view.findViewById( ViewIds.image)).setImageResource(this.stateProvider.getImageRes());
      } else {
         tryButton = (MaterialButton)this.view.findViewById( ViewIds.tryButton);
         Intrinsics.checkNotNullExpressionValue(tryButton, "tryButton");
         tryButton.setStrokeColor(ColorStateList.valueOf(this.callback.adapter.strokeColor));
         ImageView checkedImg = (ImageView)this.view.findViewById(ViewIds.btnChecked);
         Intrinsics.checkNotNullExpressionValue(checkedImg, "btnChecked");
         checkedImg.setVisibility(View.VISIBLE);
         ((ImageView)this.view.findViewById(ViewIds.image)).setImageResource(this.stateProvider.getIndex());
         OnboardingPagerAdapter.OnboardingListener listener = this.callback.adapter.listener;
         if (listener != null) {
            String type = this.stateProvider.getType();
            // The cast requires the adapter's listener to be a PresenterHolder; any other
            // implementation throws ClassCastException here.
            PresenterHolder holder = (PresenterHolder)listener;
            Intrinsics.checkNotNullParameter(type, "type");
            holder.delegate.eventTracker.trackEvent(new TypeEvent(type));
         }
      }

   }

   public TryButtonClickListener(View view, OnboardingPagerAdapter.PageViewHolder callback, OnboardingPage stateProvider) {
      this.view = view;
      this.callback = callback;
      this.stateProvider = stateProvider;
   }
}
