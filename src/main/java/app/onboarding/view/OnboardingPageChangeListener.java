/*
 * Resets the next button's label to the onboarding_btn_next string on every onPageScrolled
 * callback, whatever the position or offset. ViewPager2 calls this repeatedly while a page moves,
 * so the text is reapplied on each scroll step.
 */
package app.onboarding.view;

import android.widget.Button;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.belmevio.photo.editor.R;
import com.belmevio.photo.editor.onboarding.view.OnboardingView;

import kotlin.jvm.internal.Intrinsics;

import ui.ids.ViewIds;

public final class OnboardingPageChangeListener extends ViewPager2.OnPageChangeCallback {
   public final OnboardingView onboardingView;

   public OnboardingPageChangeListener(OnboardingView view) {
      this.onboardingView = view;
   }

   @Override
   public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      // The null check throws if the cached lookup finds no next button.
      Button button = (MaterialButton)this.onboardingView.findCachedViewById(ViewIds.nextButton);
      Intrinsics.checkNotNullExpressionValue(button, "nextButton");
      button.setText(this.onboardingView.getContext().getString(R.string.onboarding_btn_next));
   }
}
