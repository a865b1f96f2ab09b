/*
 * Routes a command to the first registered handler whose canHandle accepts it, and reports whether
 * any did. Handlers live in one static list kept in registration order and shared by every
 * CommandBus; instance is the usual access point.
 */
package app.core.services;

import app.billing.commands.ScreenArgs;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class CommandBus {

    /**
     * Public and static, so every CommandBus and any caller see and can change the same list.
     */
    public static final List<CommandHandler> handlers = new ArrayList<>();

    public final void addHandler(CommandHandler handler) {
        Intrinsics.checkNotNullParameter(handler, "handler");
        // contains uses equals, so adding an equal handler again keeps one entry at its original
        // position.
        if (!handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    // The first handler that accepts the command handles it.
    public final boolean dispatch(ScreenArgs command) {
        Intrinsics.checkNotNullParameter(command, "command");
        // Handlers are asked in insertion order, so an earlier handler wins over a later one that
        // would also accept.
        for (CommandHandler commandHandler : handlers) {
            if (commandHandler.canHandle(command)) {
                commandHandler.handle(command);
                return true;
            }
        }
        // false means no handler accepted, including when the list is empty.
        return false;
    }

    public final void removeHandler(CommandHandler handler) {
        Intrinsics.checkNotNullParameter(handler, "handler");
        // Removes the first equal entry; removing a handler that is not present does nothing.
        handlers.remove(handler);
    }


    public static final CommandBus instance = new CommandBus();

}
