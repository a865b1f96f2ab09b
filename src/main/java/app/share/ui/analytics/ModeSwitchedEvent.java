/*
 * Stateless marker that trackWithAttributes records as mode_switched_on_choose_mode with
 * attributes.
 */
package app.share.ui.analytics;

import app.analytics.api.TrackingMarker;

public final class ModeSwitchedEvent implements TrackingMarker {
  public static final ModeSwitchedEvent instance = new ModeSwitchedEvent();
}
