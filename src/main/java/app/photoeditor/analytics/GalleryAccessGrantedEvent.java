/*
 * Singleton marker that sets user_allowed_gallery_access to "true" instead of tracking an event.
 */
package app.photoeditor.analytics;

import app.analytics.api.TrackingMarker;

public final class GalleryAccessGrantedEvent implements TrackingMarker {
    public static final GalleryAccessGrantedEvent instance = new GalleryAccessGrantedEvent();

}
