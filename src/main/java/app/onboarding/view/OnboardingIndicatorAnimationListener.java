package app.onboarding.view;

import android.animation.Animator;

import androidx.viewpager2.widget.ViewPager2;

import com.belmevio.photo.editor.onboarding.view.OnboardingView;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import kotlin.jvm.internal.Intrinsics;

import ui.ids.ViewIds;

/**
 * beginFakeDrag() on the slider at start is paired with endFakeDrag() at end. A cancelled Animator still calls
 * onAnimationEnd, so endFakeDrag() runs after a cancel too.
 */
public final class OnboardingIndicatorAnimationListener implements Animator.AnimatorListener {
   public final OnboardingView onboardingView;

   public OnboardingIndicatorAnimationListener(OnboardingView view, int index) {
      this.onboardingView = view;
   }

   @Override
   public void onAnimationCancel(Animator animator) {
      Intrinsics.checkNotNullParameter(animator, "animator");
   }

   @Override
   public void onAnimationEnd(Animator animator) {
      Intrinsics.checkNotNullParameter(animator, "animator");
      ((ViewPager2)this.onboardingView.findCachedViewById(ViewIds.slider)).endFakeDrag();
      // Reattach the page indicator to the slider.
      ((WormDotsIndicator)this.onboardingView.findCachedViewById(ViewIds.pageIndicator)).setPager(null);
      WormDotsIndicator indicator = (WormDotsIndicator)this.onboardingView.findCachedViewById(ViewIds.pageIndicator);
      ViewPager2 slider = (ViewPager2)this.onboardingView.findCachedViewById(ViewIds.slider);
      Intrinsics.checkNotNullExpressionValue(slider, "slider");
      // Runs after endFakeDrag() on the slider, so the indicator binds to the slider as that call leaves it.
      indicator.setViewPager2(slider);
   }

   @Override
   public void onAnimationRepeat(Animator animator) {
      Intrinsics.checkNotNullParameter(animator, "animator");
   }

   @Override
   public void onAnimationStart(Animator animator) {
      Intrinsics.checkNotNullParameter(animator, "animator");
      ((ViewPager2)this.onboardingView.findCachedViewById(ViewIds.slider)).beginFakeDrag();
   }
}
