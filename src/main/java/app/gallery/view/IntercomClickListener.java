/*
 * On a tap, registers the fragment's id as an identified Intercom user, opens the Intercom
 * messenger, and reports the same id to the gallery presenter through startSupportChat.
 */
package app.gallery.view;

import android.view.View;

import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.identity.Registration;

public final class IntercomClickListener implements View.OnClickListener {
   public final GalleryFragment presenter;

   @Override
   public final void onClick(View it) {
      // The app user id serves both for this registration and for startSupportChat.
      String userId = this.presenter.id;
      Registration registration = Registration.create().withUserId(userId);
      Intercom.client().registerIdentifiedUser(registration);
      // displayMessenger follows the registration, so the messenger opens after the identity has
      // been registered.
      Intercom.client().displayMessenger();
      this.presenter.getGalleryPresenter().startSupportChat(userId);
   }

   public IntercomClickListener(GalleryFragment presenter) {
      this.presenter = presenter;
   }
}
