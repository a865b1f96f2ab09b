/*
 * Stateless marker that track records as the Opened view Congratulations Gift event.
 */
package app.share.ui.analytics;

import app.analytics.api.TrackingMarker;

public final class CongratulationsOpenedEvent implements TrackingMarker {
  public static final CongratulationsOpenedEvent instance = new CongratulationsOpenedEvent();
}
