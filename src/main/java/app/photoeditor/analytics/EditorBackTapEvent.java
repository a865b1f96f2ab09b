/*
 * Stateless marker shared through its instance, reported as editor_tap_back.
 */
package app.photoeditor.analytics;

import app.analytics.api.TrackingMarker;

public final class EditorBackTapEvent implements TrackingMarker {
    public static final EditorBackTapEvent instance = new EditorBackTapEvent();
}
