package app.core.services;

/**
 * One performance trace, made by ToolMarker.newTrace.
 */
public interface SettingsMarker {
    void start();

    void stop();

    void finish();
}
