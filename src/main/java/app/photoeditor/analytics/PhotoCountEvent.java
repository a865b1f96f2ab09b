/*
 * Carries a photo count, stored as the text user property count_of_photos.
 */
package app.photoeditor.analytics;

import app.analytics.api.TrackingMarker;

public final class PhotoCountEvent implements TrackingMarker {
    public final int count;

    public PhotoCountEvent(int count) { this.count = count; }
}
