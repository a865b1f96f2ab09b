/*
 * Stateless marker that trackWithAttribute turns into the Editor mode user property.
 */
package app.share.ui.analytics;

import app.analytics.api.TrackingMarker;

public final class EditorModeEvent implements TrackingMarker {
  public static final EditorModeEvent instance = new EditorModeEvent();
}
