/*
 * Kotlin no-argument callback that asks the fragment's gallery presenter to open the first item,
 * then clears the onboarding popup's anchor click handler so later anchor taps do nothing.
 */
package app.gallery.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ClearCallbackInvoker extends Lambda<Unit> implements Function0<Unit> {
   public final GalleryFragment presenter;

   @Override
   public Unit invoke() {
      this.presenter.getGalleryPresenter().openFirstItem();
      GalleryDefaultProjectOnboPopup popup = this.presenter.onboPopup;
      if (popup != null) {
         popup.onAnchorClick = null;
      }

      return Unit.INSTANCE;
   }

   public ClearCallbackInvoker(GalleryFragment presenter) {
      super(0);
      this.presenter = presenter;
   }
}
