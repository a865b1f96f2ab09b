/*
 * Marker carrying a photo count, which trackEvent sends as the count_of_photos property.
 */
package app.share.events;

import app.analytics.api.TrackingMarker;

public final class NotificationShownEvent implements TrackingMarker {
  public final int count;

  public NotificationShownEvent(int count) {
    super();
    this.count = count;
  }
}
