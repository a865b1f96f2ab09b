package app.photoeditor.analytics;

import app.analytics.api.TrackingMarker;

/**
 * Its title is logged unchanged as card_title when selection is cancelled.
 */
public final class PhotoCardSelectionCancelledEvent implements TrackingMarker {
    public final String cardTitle;

    public PhotoCardSelectionCancelledEvent(String cardTitle) {
        e.b0.c.i_2.c(cardTitle, "title");
        this.cardTitle = cardTitle;
    }

}
