/*
 * Handles a completed purchase by checking the returned purchaser info for the editor entitlement
 * key. The purchase object itself is not used.
 */
package app.billing;

import com.android.billingclient.api.Purchase;
import com.revenuecat.purchases.PurchaserInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/** Reports a finished purchase as successful only if the editor entitlement is active. */
public final class PurchaseSuccessCallback extends Lambda implements Function2 {
    public final Function2 callback;

    @Override
    public Object invoke(Object o, Object o1) {
        Purchase purchase = (Purchase) o;
        PurchaserInfo purchaserInfo = (PurchaserInfo) o1;
        boolean isActiveSubEntitlement = purchaserInfo.getEntitlements().getActive().containsKey("belmevio_subscription_editor");
        // The second argument is always false here, so a purchase that went through but left the
        // entitlement inactive is reported as a plain failure, not as a cancel.
        if (isActiveSubEntitlement) {
            callback.invoke(true, false);
        } else {
            callback.invoke(false, false);
        }
        return Unit.INSTANCE;
    }

    public PurchaseSuccessCallback(Function2 callback) {
        super(2);
        this.callback = callback;
    }
}
