/*
 * A tracking marker with a mutable, initially null action, EDIT or SETTINGS.
 */
package app.analytics.events;

import app.analytics.api.TrackingMarker;

public final class MainScreenActionEvent implements TrackingMarker {
    public Action action;

    public enum Action {
        EDIT,
        SETTINGS
    }
}
