/*
 * A ScreenArgs command made from a DataContainer; construction rejects a null data argument.
 */
package app.billing.commands;

import com.norrebex.gradient.photo.android.core.domain.DataContainer;

import kotlin.jvm.internal.Intrinsics;

public final class SetDataCommand implements ScreenArgs {
    public SetDataCommand(DataContainer data) {
        Intrinsics.checkNotNullParameter(data, "data");
    }
}
