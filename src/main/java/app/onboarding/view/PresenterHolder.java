/*
 * Holds an OnboardingPresenter and exposes it as an OnboardingListener, adding no behaviour of its
 * own.
 */
package app.onboarding.view;

import app.onboarding.pager.OnboardingPagerAdapter.OnboardingListener;

public final class PresenterHolder implements OnboardingListener {
   public final OnboardingPresenter delegate;

   public PresenterHolder(OnboardingPresenter delegate) {
      this.delegate = delegate;
   }
}
