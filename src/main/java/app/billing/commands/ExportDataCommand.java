/*
 * A ScreenArgs command that carries a non-null DataContainer in a public field.
 */
package app.billing.commands;

import com.norrebex.gradient.photo.android.core.domain.DataContainer;

import kotlin.jvm.internal.Intrinsics;

public final class ExportDataCommand implements ScreenArgs {
    /**
     * Set once, after the null check, and never reassigned.
     */
    public final DataContainer data;

    public ExportDataCommand(DataContainer data) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.data = data;
    }
}
