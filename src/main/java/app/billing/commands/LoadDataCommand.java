/*
 * A ScreenArgs command built from a DataContainer; a null argument fails during construction.
 */
package app.billing.commands;

import com.norrebex.gradient.photo.android.core.domain.DataContainer;

import kotlin.jvm.internal.Intrinsics;

public final class LoadDataCommand implements ScreenArgs {
    public LoadDataCommand(DataContainer data) {
        Intrinsics.checkNotNullParameter(data, "data");
    }
}
