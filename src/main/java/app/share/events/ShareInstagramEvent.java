/*
 * Stateless marker that trackEvent records as share_instagram. Matching is by type, so one shared
 * INSTANCE is enough.
 */
package app.share.events;

import app.analytics.api.TrackingMarker;

public final class ShareInstagramEvent implements TrackingMarker {
  public static final ShareInstagramEvent INSTANCE;

  static {
    ShareInstagramEvent event = new ShareInstagramEvent();
    INSTANCE = event;
  }
}
