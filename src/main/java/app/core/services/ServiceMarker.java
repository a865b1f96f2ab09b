package app.core.services;

/**
 * No members; ServiceHost.getMarker hands out an object of this type.
 */
public interface ServiceMarker {
}
