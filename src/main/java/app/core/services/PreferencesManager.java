package app.core.services;

/**
 * No members; required by ManagerHolder and returned by ServiceHost.getPreferences.
 */
public interface PreferencesManager {}
