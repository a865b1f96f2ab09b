package app.billing.commands;

/**
 * Marker interface.
 */
public interface Marker {
}
