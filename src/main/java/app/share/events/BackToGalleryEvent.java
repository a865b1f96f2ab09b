/*
 * Stateless marker that TrackingScreenTracker.trackEvent records as the back-to-gallery press;
 * INSTANCE is shared.
 */
package app.share.events;

import app.analytics.api.TrackingMarker;

public final class BackToGalleryEvent implements TrackingMarker {
  public static final BackToGalleryEvent INSTANCE;

  static {
    BackToGalleryEvent event = new BackToGalleryEvent();
    INSTANCE = event;
  }
}
