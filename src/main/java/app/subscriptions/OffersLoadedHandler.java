/*
 * Reacts to a finished offerings request for the subscriptions screen and writes the results
 * straight into the fragment's fields. On success it copies three packages from the offers map
 * into the fragment and derives a price label for each. It passes all three labels to setupPrices,
 * then logs the identifier of the package that matches the fragment's current period. On failure
 * it clears the prices, and only network errors produce a toast.
 */
package app.subscriptions;

import android.widget.Toast;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.analytics.events.EventTrackerAdapter;
import app.analytics.events.ProductEvent;
import app.billing.commands.SubscriptionError;
import com.android.billingclient.api.SkuDetails;

import com.belmevio.photo.editor.R;
import com.revenuecat.purchases.Package;

import java.util.Map;

// Receives the offerings load result: stores the packages, shows their prices and logs the selected product.
public final class OffersLoadedHandler extends Lambda implements Function3 {
   public final SubscriptionsFragment fragment;

   @Override
   public Object invoke(Object successValue, Object errorValue, Object offersValue) {
      boolean success = (Boolean)successValue;
      SubscriptionError code = (SubscriptionError)errorValue;
      Map<String, Package> offers = (Map)offersValue;
      // The offers map must be non-null even when success is false, because this check throws
      // before the branch.
      Intrinsics.checkNotNullParameter(offers, "offers");
      // Nothing is updated unless the fragment is still added.
      if (this.fragment.isAdded()) {
         if (success) {
            // A key that is absent from the map leaves the matching field null, which later
            // becomes a null price label.
            this.fragment.monthlySkuDetails = offers.get("$rc_monthly");
            this.fragment.monthlyLimitSkuDetails = offers.get("Monthly_With_Offer");
            this.fragment.yearSkuDetails = offers.get("$rc_annual");
            String monthlyPriceLabel = null;
            Package pkg = fragment.monthlySkuDetails;
            SkuDetails product;
            String yearPriceLabel;
            // A label is taken only when both the package and its product exist; otherwise it
            // stays null.
            if (pkg != null) {
               product = pkg.getProduct();
               if (product != null) {
                  monthlyPriceLabel = product.getPrice();
               }
            } else {
               monthlyPriceLabel = null;
            }

            pkg = fragment.yearSkuDetails;
            if (pkg != null) {
               product = pkg.getProduct();
               if (product != null) {
                  yearPriceLabel = product.getPrice();
               } else {
                  yearPriceLabel = null;
               }
            } else {
               yearPriceLabel = null;
            }

            pkg = fragment.monthlyLimitSkuDetails;
            String limitPriceLabel = null;
            if (pkg != null) {
               product = pkg.getProduct();
               if (product != null) {
                  limitPriceLabel = product.getPrice();
               }
            }

            // The argument order is monthly, year, then limited-offer monthly.
            fragment.setupPrices(monthlyPriceLabel, yearPriceLabel, limitPriceLabel);
            EventTrackerAdapter analytics = fragment.appAnalyticsManager;
            Package selected;
            switch(fragment.subType) {
            case MONTHLY:
               selected = fragment.monthlySkuDetails;
               break;
            case YEAR:
               selected = fragment.yearSkuDetails;
               break;
            case MONTHLY_LIMIT:
               selected = fragment.monthlyLimitSkuDetails;
               break;
            default:
               // Reached only if SubscriptionPeriod has a constant that is not handled above.
               throw new NoWhenBranchMatchedException();
            }

            String skuPriceLabel;
            if (selected != null) {
               skuPriceLabel = selected.getIdentifier();
            } else {
               skuPriceLabel = null;
            }

            // A missing package or identifier becomes an empty string, so the ProductEvent is
            // always logged on success.
            if (skuPriceLabel == null) {
               skuPriceLabel = "";
            }

            analytics.trackEvent(new ProductEvent(skuPriceLabel));
         } else {
            this.fragment.setupPrices(null, null, null);
            // Errors other than NETWORK clear the prices without showing any message.
            if (code == SubscriptionError.NETWORK) {
               Toast.makeText(this.fragment.requireContext(), R.string.error_network_check_internet_connection, Toast.LENGTH_SHORT).show();
            }
         }
      }

      return Unit.INSTANCE;
   }

   public OffersLoadedHandler(SubscriptionsFragment fm) {
      // The argument 3 is the arity reported to Kotlin, matching the three invoke parameters.
      super(3);
      this.fragment = fm;
   }
}
