/*
 * Stateless marker that track records as settings_tap_terms.
 */
package app.share.ui.analytics;

import app.analytics.api.TrackingMarker;

public final class SettingsTermsEvent implements TrackingMarker {
  public static final SettingsTermsEvent instance = new SettingsTermsEvent();
}
