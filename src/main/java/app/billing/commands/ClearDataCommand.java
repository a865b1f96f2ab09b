/*
 * A ScreenArgs command created from a DataContainer; its constructor rejects a null argument
 * before returning.
 */
package app.billing.commands;

import com.norrebex.gradient.photo.android.core.domain.DataContainer;

import kotlin.jvm.internal.Intrinsics;

public final class ClearDataCommand implements ScreenArgs {
    public ClearDataCommand(DataContainer data) {
        Intrinsics.checkNotNullParameter(data, "data");
    }
}
