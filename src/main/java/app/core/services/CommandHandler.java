/*
 * Contract for CommandBus handlers: canHandle is asked first, and handle runs only after it
 * returns true.
 */
package app.core.services;

import app.billing.commands.ScreenArgs;

public interface CommandHandler {
    boolean canHandle(ScreenArgs command);

    void handle(ScreenArgs command);
}
