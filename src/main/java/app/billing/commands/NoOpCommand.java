package app.billing.commands;

/**
 * Command without parameters.
 */
public final class NoOpCommand implements ScreenArgs {
}
