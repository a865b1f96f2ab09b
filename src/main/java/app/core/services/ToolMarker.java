package app.core.services;

/**
 * No members; ServiceHost.getHandler returns an object of this type.
 */
public interface ToolMarker {}
