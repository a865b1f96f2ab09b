/*
 * Stateless marker that track records as opened_choose_mode_view.
 */
package app.share.ui.analytics;

import app.analytics.api.TrackingMarker;

public final class ChooseModeOpenedEvent implements TrackingMarker {
  public static final ChooseModeOpenedEvent instance = new ChooseModeOpenedEvent();
}
