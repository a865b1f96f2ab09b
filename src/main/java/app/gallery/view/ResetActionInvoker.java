/*
 * Kotlin no-argument callback that tells the gallery presenter the onboarding was closed.
 */
package app.gallery.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResetActionInvoker extends Lambda<Unit> implements Function0<Unit> {
   public final GalleryFragment presenter;

   @Override
   public Unit invoke() {
      this.presenter.getGalleryPresenter().onOnboardingClosed();
      return Unit.INSTANCE;
   }

   public ResetActionInvoker(GalleryFragment presenter) {
      // Arity 0 matches Function0's no-argument invoke.
      super(0);
      this.presenter = presenter;
   }
}
