/*
 * Payload-free marker that the editor tracker reports as action_before_after.
 */
package app.photoeditor.analytics;

import app.analytics.api.TrackingMarker;

public final class BeforeAfterEvent implements TrackingMarker {
}
