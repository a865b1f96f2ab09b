/*
 * Provides one shared, field-free OnboardingItem through the static instance.
 */
package app.onboarding.model;

public final class EmptyState extends OnboardingItem {
   public static final EmptyState instance = new EmptyState();

   public EmptyState() {
      super();
   }
}
