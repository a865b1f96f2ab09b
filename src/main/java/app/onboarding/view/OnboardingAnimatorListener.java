/*
 * Loops an onboarding animation. When an animator ends, this listener posts a task to the view's
 * handler. That task starts the view's animatorSet again one second later, so the set replays
 * endlessly with a pause between runs.
 */
package app.onboarding.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;

import com.belmevio.photo.editor.onboarding.view.OnboardingView;

public final class OnboardingAnimatorListener extends AnimatorListenerAdapter {
   public final OnboardingView onboardingView;

   public OnboardingAnimatorListener(OnboardingView view) {
      this.onboardingView = view;
   }

   @Override
   public void onAnimationEnd(Animator animation) {
      // Restart the animator set after a short pause.
      this.onboardingView.handler.postDelayed(new Runnable() {
         @Override
         public final void run() {
            // Read when the task runs rather than when the animation ends, so setting animatorSet
            // to null during the pause stops the loop.
            AnimatorSet animatorSet = onboardingView.animatorSet;
            if (animatorSet != null) {
               animatorSet.start();
            }

         }
      }, 1000L);
   }
}
