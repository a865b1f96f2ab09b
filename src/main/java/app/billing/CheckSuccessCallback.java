/*
 * Turns fetched purchaser info into one boolean for the caller. The answer is true only when the
 * editor entitlement key is among the active entitlements and the flag given at construction is
 * set.
 */
package app.billing;

import com.revenuecat.purchases.PurchaserInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Reports whether the editor entitlement is active and subscriptions are enabled. */
public final class CheckSuccessCallback extends Lambda implements Function1 {
    public final Function1 callback;
    public final boolean isSubEnabled;

    @Override
    public Object invoke(Object o) {
        PurchaserInfo purchaserInfo = (PurchaserInfo) o;
        String info = "Info: " + purchaserInfo.getEntitlements().getActive();
        boolean isEntitlementsActive = purchaserInfo.getEntitlements().getActive().containsKey("belmevio_subscription_editor");
        // With isSubEnabled false the answer is always false, but checkSubscription only builds
        // this callback with it set to true.
        callback.invoke(isEntitlementsActive && isSubEnabled);
        return Unit.INSTANCE;
    }

    public CheckSuccessCallback(Function1 callback, boolean isSubEnabled) {
        super(1);
        this.callback = callback;
        this.isSubEnabled = isSubEnabled;
    }
}
