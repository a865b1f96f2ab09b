/*
 * Singleton marker that sets user_allowed_gallery_access to "false" instead of tracking an event.
 */
package app.photoeditor.analytics;

import app.analytics.api.TrackingMarker;

public final class GalleryAccessDeniedEvent implements TrackingMarker {
    public static final GalleryAccessDeniedEvent instance = new GalleryAccessDeniedEvent();
}
