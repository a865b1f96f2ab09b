/*
 * Stateless marker that trackEvent records as share_twitter. Matching is by type, so one shared
 * INSTANCE is enough.
 */
package app.share.events;

import app.analytics.api.TrackingMarker;

public final class ShareTwitterEvent implements TrackingMarker {
  public static final ShareTwitterEvent INSTANCE;

  static {
    ShareTwitterEvent event = new ShareTwitterEvent();
    INSTANCE = event;
  }
}
