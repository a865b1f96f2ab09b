/*
 * Stateless singleton marker reported as action_undo with no properties.
 */
package app.photoeditor.analytics;

import app.analytics.api.TrackingMarker;

public final class UndoEvent implements TrackingMarker {
    public static final UndoEvent instance = new UndoEvent();
}
