/*
 * Stateless marker that track records as the settings_tap_subscription event.
 */
package app.share.ui.analytics;

import app.analytics.api.TrackingMarker;

public final class SettingsSubscriptionEvent implements TrackingMarker {
  public static final SettingsSubscriptionEvent instance = new SettingsSubscriptionEvent();
}
