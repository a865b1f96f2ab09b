/*
 * Carries the chosen card's required title, which the tracker converts with toAnalyticsName before
 * sending it as card_title.
 */
package app.photoeditor.analytics;

import app.analytics.api.TrackingMarker;

public final class PhotoCardChosenEvent implements TrackingMarker {
    public final String cardTitle;

    public PhotoCardChosenEvent(String cardTitle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cardTitle, "title");
        this.cardTitle = cardTitle;
    }
}
