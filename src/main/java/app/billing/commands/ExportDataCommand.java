package app.billing.commands;

import com.norrebex.gradient.photo.android.core.domain.DataContainer;

import kotlin.jvm.internal.Intrinsics;

public final class ExportDataCommand implements ScreenArgs {
    public ExportDataCommand(DataContainer data) {
        // Nothing here stores the data after it is handed to i_2.c.
        Intrinsics.checkNotNullParameter(data, "data");
    }
}
