/*
 * Carries a required, non-null guide title, which the tracker sends as the title property of
 * Started_videoguide.
 */
package app.photoeditor.analytics;

import app.analytics.api.TrackingMarker;

public final class VideoGuideStartedEvent implements TrackingMarker {
    public final String title;

    public VideoGuideStartedEvent(String title) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(title, "guideName");
        this.title = title;
    }

}
