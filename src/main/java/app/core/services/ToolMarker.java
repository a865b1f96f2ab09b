package app.core.services;

/**
 * The performance tracer; ServiceHost.getHandler returns an object of this type.
 */
public interface ToolMarker {
    SettingsMarker newTrace(String name);
}
