/*
 * A tracking marker with no fields, plus one shared instance created in a static initializer.
 */
package app.analytics.events;

import app.analytics.api.TrackingMarker;

public final class RateUsEvent implements TrackingMarker {

    public static final RateUsEvent INSTANCE;

    static {
        RateUsEvent AdEvent = new RateUsEvent();
        INSTANCE = AdEvent;
    }
}
