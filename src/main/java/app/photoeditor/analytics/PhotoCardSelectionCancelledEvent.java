/*
 * Carries a required card title, which the tracker sends as card_title exactly as given, without
 * name conversion.
 */
package app.photoeditor.analytics;

import app.analytics.api.TrackingMarker;

public final class PhotoCardSelectionCancelledEvent implements TrackingMarker {
    public final String cardTitle;

    public PhotoCardSelectionCancelledEvent(String cardTitle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cardTitle, "title");
        this.cardTitle = cardTitle;
    }

}
