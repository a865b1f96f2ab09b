/*
 * Converts the boolean restore outcome into a toast for the subscriptions fragment and moves on to
 * the next screen only on success.
 */
package app.subscriptions;

import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.belmevio.photo.editor.R;

// Reports the restore result and moves on when a subscription was restored.
public final class RestoreResultHandler extends Lambda implements Function1 {
   public final SubscriptionsFragment owner;

   @Override
   public Object invoke(Object result) {
      boolean success = (Boolean)result;
      // The isAdded check comes first because requireContext throws when the fragment is not
      // attached.
      if (this.owner.isAdded()) {
         if (success) {
            Toast.makeText(this.owner.requireContext(), R.string.message_subscription_successfully_restored, Toast.LENGTH_SHORT).show();
            this.owner.routeNextScreen();
         } else {
            // A false result shows a message but keeps the user on this screen.
            Toast.makeText(this.owner.requireContext(), R.string.message_subscription_doesnt_restored, Toast.LENGTH_SHORT).show();
         }
      }

      return Unit.INSTANCE;
   }

   public RestoreResultHandler(SubscriptionsFragment action) {
      // The argument 1 is the arity that matches the single invoke parameter.
      super(1);
      this.owner = action;
   }
}
