package app.billing.commands;

import java.io.Serializable;

/**
 * A navigation command: CommandBus hands it to the first handler that can carry it out.
 */
public interface ScreenArgs extends Serializable {
}
