/*
 * Payload-free marker reported as editor_tap_share; it has no shared instance, so callers create
 * one.
 */
package app.photoeditor.analytics;

import app.analytics.api.TrackingMarker;

public final class ShareTapEvent implements TrackingMarker {
}
