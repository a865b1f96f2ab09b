/*
 * Answers false to the caller when restoring purchases fails and discards the error, so a restore
 * failure looks the same as having no entitlement.
 */
package app.billing;

import com.revenuecat.purchases.PurchasesError;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Reports no active subscription when restoring purchases fails. */
public final class RestoreErrorCallback extends Lambda implements Function1 {
    public final Function1 callback;

    @Override
    public Object invoke(Object o) {
        PurchasesError error = (PurchasesError) o;
        callback.invoke(false);
        return Unit.INSTANCE;
    }

    public RestoreErrorCallback(Function1 callback) {
        super(1);
        this.callback = callback;
    }
}
