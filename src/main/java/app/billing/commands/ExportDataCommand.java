package app.billing.commands;

import com.norrebex.gradient.photo.android.core.domain.DataContainer;

import e.b0.c.i_2;

public final class ExportDataCommand implements ScreenArgs {
    public ExportDataCommand(DataContainer data) {
        // Nothing here stores the data after it is handed to i_2.c.
        i_2.c(data, "data");
    }
}
