package app.billing.commands;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Command made of a list of nested commands.
 */
public final class CompositeCommand implements ScreenArgs {
    public final List<ScreenArgs> commands;

    /**
     * Init with list of nested commands.
     *
     * @param commands list of commands.
     */
    public CompositeCommand(List<? extends ScreenArgs> commands) {
        Intrinsics.checkNotNullParameter(commands, "commands");
        // The cast stores the caller's list itself, not a copy, so later changes on either side
        // are shared.
        this.commands = (List<ScreenArgs>) commands;
    }
}
