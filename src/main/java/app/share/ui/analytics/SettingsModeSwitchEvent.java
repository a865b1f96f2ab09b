/*
 * Stateless marker that track records as the mode_switch_pressed_in_settings event.
 */
package app.share.ui.analytics;

import app.analytics.api.TrackingMarker;

public final class SettingsModeSwitchEvent implements TrackingMarker {
  public static final SettingsModeSwitchEvent instance = new SettingsModeSwitchEvent();
}
