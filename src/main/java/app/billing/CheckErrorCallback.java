/*
 * Adapts a failed purchaser-info lookup to the caller's one-argument callback by answering false.
 * The error itself is dropped.
 */
package app.billing;

import com.revenuecat.purchases.PurchasesError;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Reports no active subscription when the purchaser info request fails. */
public final class CheckErrorCallback extends Lambda implements Function1 {
    public final Function1 callback;

    @Override
    public Object invoke(Object o) {
        PurchasesError error = (PurchasesError) o;
        callback.invoke(false);
        return Unit.INSTANCE;
    }

    public CheckErrorCallback(Function1 callback) {
        // Arity 1 tells the Kotlin Lambda base how many arguments invoke takes.
        super(1);
        this.callback = callback;
    }
}
