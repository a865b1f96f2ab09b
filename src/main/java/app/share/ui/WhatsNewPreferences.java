/*
 * Pairs the build code given at construction with the last_version integer read from
 * PreferencesManager, passing 0 as the default value.
 */
package app.share.ui;

import app.core.services.PreferencesManager;

public final class WhatsNewPreferences {
  public final int currentVersion;
  public final PreferencesManager preferences;

  public final int getLastVersion() {
    return this.preferences.getInt("last_version", 0);
  }

  public WhatsNewPreferences(PreferencesManager preferencesManager, int currentVersion) {
    this.preferences = preferencesManager;
    this.currentVersion = currentVersion;
  }
}
