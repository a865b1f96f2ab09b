package app.core.services;

/**
 * The app's configuration; ServiceHost.getMarker hands out an object of this type.
 */
public interface ServiceMarker {
    EditorConfig getAppInfo();
}
