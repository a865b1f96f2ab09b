/*
 * ScreenArgs command with no fields, exposed through one shared INSTANCE.
 */
package app.billing.commands;

public final class DefaultCommand implements ScreenArgs {
    public static final DefaultCommand INSTANCE = new DefaultCommand();
}
