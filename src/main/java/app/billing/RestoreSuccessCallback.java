/*
 * After a restore, answers the caller with whether the editor entitlement key is among the active
 * entitlements.
 */
package app.billing;

import com.revenuecat.purchases.PurchaserInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Reports whether the editor entitlement is active after restoring purchases. */
public final class RestoreSuccessCallback extends Lambda implements Function1 {
    public final Function1 callback;

    @Override
    public Object invoke(Object o) {
        PurchaserInfo purchaserInfo = (PurchaserInfo) o;
        Function1 target;
        boolean isActiveSubEntitlement;
        // Both branches pick the same callback and only the boolean differs. For example, an
        // active map holding the key yields invoke(true), and any other map yields invoke(false).
        if (purchaserInfo.getEntitlements().getActive().containsKey("belmevio_subscription_editor")) {
            target = callback;
            isActiveSubEntitlement = true;
        } else {
            target = callback;
            isActiveSubEntitlement = false;
        }
        target.invoke(isActiveSubEntitlement);
        return Unit.INSTANCE;
    }

    public RestoreSuccessCallback(Function1 callback) {
        super(1);
        this.callback = callback;
    }
}
