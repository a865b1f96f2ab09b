/*
 * Holds no state; its constructor only rejects a null Context argument.
 */
package app.billing.commands;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class ContextHolder {

    public ContextHolder(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
