/*
 * Turns the two flags of a purchase callback into feedback for the subscriptions fragment, and
 * does nothing once the fragment is detached.
 */
package app.subscriptions;

import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import app.analytics.events.OfferEvent;

import com.belmevio.photo.editor.R;
import com.revenuecat.purchases.Package;

// Reports the purchase result; on success logs the bought package and moves on.
public final class PaymentResultHandler extends Lambda implements Function2 {
   public final SubscriptionsFragment owner;
   public final Package purchasePackage;

   @Override
   public Object invoke(Object successValue, Object cancelValue) {
      boolean success = (Boolean)successValue;
      boolean cancel = (Boolean)cancelValue;
      if (this.owner.isAdded()) {
         // Success wins over cancel; when both flags are false, no toast is shown.
         if (success) {
            Toast.makeText(this.owner.requireContext(), R.string.message_subscription_successfull_payment, Toast.LENGTH_SHORT).show();
            // The event is logged before navigation, and purchasePackage must be non-null or
            // getIdentifier throws.
            this.owner.appAnalyticsManager.trackEvent(new OfferEvent(purchasePackage.getIdentifier()));
            this.owner.routeNextScreen();
         } else if (cancel) {
            // The cancel case reuses the unsuccessful-payment message.
            Toast.makeText(this.owner.requireContext(), R.string.message_subscription_unsuccessfull_payment, Toast.LENGTH_SHORT).show();
         }
      }

      return Unit.INSTANCE;
   }

   public PaymentResultHandler(SubscriptionsFragment action, Package p) {
      // The argument 2 is the arity that matches invoke's two parameters.
      super(2);
      this.owner = action;
      this.purchasePackage = p;
   }
}
