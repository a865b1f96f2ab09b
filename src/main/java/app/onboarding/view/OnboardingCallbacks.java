/*
 * Declares two callbacks, onNext and onFinish, with no arguments or return values.
 */
package app.onboarding.view;

public interface OnboardingCallbacks {
   void onNext();

   void onFinish();
}
