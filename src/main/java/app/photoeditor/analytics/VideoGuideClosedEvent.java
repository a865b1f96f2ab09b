/*
 * Carries a required, non-null guide title, which the tracker sends as the title property of
 * Closed_videoguide.
 */
package app.photoeditor.analytics;

import app.analytics.api.TrackingMarker;

public final class VideoGuideClosedEvent implements TrackingMarker {
    public final String title;

    public VideoGuideClosedEvent(String title) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(title, "guideName");
        this.title = title;
    }
}
