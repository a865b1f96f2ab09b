/*
 * Stateless singleton marker reported as Seen offer filters with the fixed value editor.
 */
package app.photoeditor.analytics;

import app.analytics.api.TrackingMarker;

public final class OfferFiltersSeenEvent implements TrackingMarker {
    public static final OfferFiltersSeenEvent instance = new OfferFiltersSeenEvent();
}
