/*
 * Marker interface with no methods, so implementing it adds no behaviour.
 */
package app.analytics.api;

public interface TrackingMarker {}
