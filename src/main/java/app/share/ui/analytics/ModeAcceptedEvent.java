/*
 * Stateless marker that trackWithAttributes records as mode_accepted_on_choose_mode with
 * attributes.
 */
package app.share.ui.analytics;

import app.analytics.api.TrackingMarker;

public final class ModeAcceptedEvent implements TrackingMarker {
  public static final ModeAcceptedEvent instance = new ModeAcceptedEvent();
}
