/*
 * Handles a failed purchase by reporting (false, userCancelled) to the caller, so callers can tell
 * a user cancel from other failures. The error details are dropped.
 */
package app.billing;

import com.revenuecat.purchases.PurchasesError;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/** Reports a failed purchase, passing on whether the user cancelled it. */
public final class PurchaseResultAdapter extends Lambda implements Function2 {
    public final Function2 callback;

    @Override
    public Object invoke(Object o, Object o1) {
        PurchasesError error = (PurchasesError) o;
        // Unboxing throws if the second argument is null.
        boolean isUserCancelled = (Boolean) o1;
        callback.invoke(false, isUserCancelled);
        return Unit.INSTANCE;
    }

    public PurchaseResultAdapter(Function2 callback) {
        super(2);
        this.callback = callback;
    }
}
