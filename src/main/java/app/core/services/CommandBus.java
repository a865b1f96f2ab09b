package app.core.services;

import app.billing.commands.ScreenArgs;

import e.b0.c.i_2;

import java.util.ArrayList;
import java.util.List;

public final class CommandBus {

    /**
     * Static and shared; dispatch tries handlers in the order they were added.
     */
    public static final List<CommandHandler> handlers = new ArrayList<>();

    public final void addHandler(CommandHandler handler) {
        i_2.c(handler, "handler");
        // Duplicates by equals are ignored, so a handler appears in the list once.
        if (!handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    // The first handler that accepts the command handles it.
    public final boolean dispatch(ScreenArgs command) {
        i_2.c(command, "command");
        for (CommandHandler commandHandler : handlers) {
            if (commandHandler.canHandle(command)) {
                commandHandler.handle(command);
                return true;
            }
        }
        return false;
    }

    public final void removeHandler(CommandHandler handler) {
        i_2.c(handler, "handler");
        handlers.remove(handler);
    }


    public static final CommandBus instance = new CommandBus();

}
