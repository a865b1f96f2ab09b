/*
 * Stateless marker that track records as settings_tap_site.
 */
package app.share.ui.analytics;

import app.analytics.api.TrackingMarker;

public final class SettingsSiteEvent implements TrackingMarker {
  public static final SettingsSiteEvent instance = new SettingsSiteEvent();
}
