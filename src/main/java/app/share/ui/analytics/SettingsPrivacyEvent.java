/*
 * Stateless marker that track records as settings_tap_privacy.
 */
package app.share.ui.analytics;

import app.analytics.api.TrackingMarker;

public final class SettingsPrivacyEvent implements TrackingMarker {
  public static final SettingsPrivacyEvent instance = new SettingsPrivacyEvent();
}
