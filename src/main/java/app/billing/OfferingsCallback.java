/*
 * Receives the store's offerings and hands the caller a success flag, no error and a map of three
 * named packages taken from the current offering. The map always has all three keys, and a key's
 * value is null when there is no current offering or that offering lacks the package.
 */
package app.billing;

import com.revenuecat.purchases.Offering;
import com.revenuecat.purchases.Offerings;
import com.revenuecat.purchases.Package;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/** Passes the monthly, annual and discounted monthly packages of the current offering on. */
public final class OfferingsCallback extends Lambda implements Function1 {
    public final Function3 callback;

    @Override
    public Object invoke(Object o) {
        Offerings offerings = (Offerings) o;
        Offering current = offerings.getCurrent();
        Package monthly = current != null ? current.getPackage("$rc_monthly") : null;
        Offering currentForAnnual = offerings.getCurrent();
        Package annual = currentForAnnual != null ? currentForAnnual.getPackage("$rc_annual") : null;
        Offering currentForOffer = offerings.getCurrent();
        Package monthlyWithOffer = currentForOffer != null ? currentForOffer.getPackage("Monthly_With_Offer") : null;
        // Arguments follow the (success, error, packages) order of getOffers, where a null error
        // marks success. The error path instead passes false, a mapped error and an empty map.
        callback.invoke(true,
                null,
                MapsKt.mapOf(
                        new Pair("$rc_monthly", monthly),
                        new Pair("$rc_annual", annual),
                        new Pair("Monthly_With_Offer", monthlyWithOffer)
                )
        );
        return Unit.INSTANCE;
    }

    public OfferingsCallback(Function3 callback) {
        super(1);
        this.callback = callback;
    }
}
