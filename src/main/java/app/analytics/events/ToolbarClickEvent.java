/*
 * A tracking marker with no fields, plus one shared instance created in a static initializer.
 */
package app.analytics.events;

import app.analytics.api.TrackingMarker;

public final class ToolbarClickEvent implements TrackingMarker {

    public static final ToolbarClickEvent INSTANCE;

    static {
        ToolbarClickEvent goPro = new ToolbarClickEvent();
        INSTANCE = goPro;
    }
}
