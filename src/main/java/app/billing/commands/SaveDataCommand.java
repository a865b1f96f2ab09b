/*
 * A ScreenArgs command taking a DataContainer, which the constructor checks is not null.
 */
package app.billing.commands;

import com.norrebex.gradient.photo.android.core.domain.DataContainer;

import kotlin.jvm.internal.Intrinsics;

public final class SaveDataCommand implements ScreenArgs {
    public SaveDataCommand(DataContainer data) {
        Intrinsics.checkNotNullParameter(data, "data");
    }
}
