/*
 * Stateless marker that trackEvent records under the name save_to_roll; INSTANCE is shared.
 */
package app.share.events;

import app.analytics.api.TrackingMarker;

public final class SaveToRollEvent implements TrackingMarker {
  public static final SaveToRollEvent INSTANCE;

  static {
    SaveToRollEvent event = new SaveToRollEvent();
    INSTANCE = event;
  }
}
