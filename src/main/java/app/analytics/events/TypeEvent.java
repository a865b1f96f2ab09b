/*
 * An immutable tracking marker carrying a single type string.
 */
package app.analytics.events;

import app.analytics.api.TrackingMarker;

public final class TypeEvent implements TrackingMarker {

    public final String type;

    public TypeEvent(String type) {
        this.type = type;
    }
}
