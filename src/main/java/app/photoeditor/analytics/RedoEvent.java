/*
 * Stateless singleton marker reported as action_redo with no properties.
 */
package app.photoeditor.analytics;

import app.analytics.api.TrackingMarker;

public final class RedoEvent implements TrackingMarker {
    public static final RedoEvent instance = new RedoEvent();
}
