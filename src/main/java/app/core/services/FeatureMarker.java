package app.core.services;

/**
 * No members; ServiceHost.getFeatures returns an object of this type.
 */
public interface FeatureMarker {
}
