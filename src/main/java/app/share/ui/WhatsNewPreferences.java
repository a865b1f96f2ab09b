package app.share.ui;

import app.core.services.PreferencesManager;
import g.k.a.e.e.s.f;

/**
 * Holds the running build's version code and reads the last one stored under last_version.
 */
public final class WhatsNewPreferences {
  public final int currentVersion;
  public final PreferencesManager preferences;

  public final int getLastVersion() {
    return f.a(this.preferences, "last_version", 0, false, 4, null);
  }

  public WhatsNewPreferences(PreferencesManager preferencesManager, int currentVersion) {
    this.preferences = preferencesManager;
    this.currentVersion = currentVersion;
  }
}
