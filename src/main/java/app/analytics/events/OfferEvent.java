/*
 * An immutable tracking marker carrying a single offer string set at construction.
 */
package app.analytics.events;

import app.analytics.api.TrackingMarker;

public final class OfferEvent implements TrackingMarker {

    public final String offer;

    public OfferEvent(String offer) {
        this.offer = offer;
    }
}
