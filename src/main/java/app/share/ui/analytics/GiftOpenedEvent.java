/*
 * Stateless marker that track records as Opened view Gift.
 */
package app.share.ui.analytics;

import app.analytics.api.TrackingMarker;

public final class GiftOpenedEvent implements TrackingMarker {
  public static final GiftOpenedEvent instance = new GiftOpenedEvent();
}
