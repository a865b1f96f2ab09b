/*
 * Stateless marker that track records as settings_tap_rate.
 */
package app.share.ui.analytics;

import app.analytics.api.TrackingMarker;

public final class SettingsRateEvent implements TrackingMarker {
  public static final SettingsRateEvent instance = new SettingsRateEvent();
}
