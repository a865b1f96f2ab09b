/*
 * A tracking marker with no fields, plus one shared instance built in a static initializer.
 */
package app.analytics.events;

import app.analytics.api.TrackingMarker;

public final class ExitEvent implements TrackingMarker {

    public static final ExitEvent INSTANCE;

    static {
        ExitEvent lowBalance = new ExitEvent();
        INSTANCE = lowBalance;
    }
}
