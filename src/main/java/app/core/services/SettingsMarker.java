package app.core.services;

/**
 * Declares no members, so implementing it requires no methods.
 */
public interface SettingsMarker {
}
