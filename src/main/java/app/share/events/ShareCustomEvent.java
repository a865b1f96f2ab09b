/*
 * Stateless marker that trackEvent records under the name share_custom; INSTANCE is shared.
 */
package app.share.events;

import app.analytics.api.TrackingMarker;

public final class ShareCustomEvent implements TrackingMarker {
  public static final ShareCustomEvent INSTANCE;

  static {
    ShareCustomEvent event = new ShareCustomEvent();
    INSTANCE = event;
  }
}
