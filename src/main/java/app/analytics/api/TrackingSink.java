/*
 * Declares no methods; ServiceHost.getSink returns an object of this type.
 */
package app.analytics.api;

public interface TrackingSink {
}
