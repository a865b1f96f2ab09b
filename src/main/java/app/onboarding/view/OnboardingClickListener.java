/*
 * Adapts a View click to the static OnboardingView.handleClick. It passes the view given at
 * construction, not the clicked View.
 */
package app.onboarding.view;

import android.view.View;

import com.belmevio.photo.editor.onboarding.view.OnboardingView;

public final class OnboardingClickListener implements View.OnClickListener {
   public final OnboardingView onboardingView;

   public OnboardingClickListener(OnboardingView view) {
      this.onboardingView = view;
   }

   @Override
   public final void onClick(View view) {
      OnboardingView.handleClick(this.onboardingView);
   }
}
