package app.photoeditor.analytics;

import app.analytics.api.TrackingMarker;

/**
 * Its title is sent as the title property of Closed_videoguide.
 */
public final class VideoGuideClosedEvent implements TrackingMarker {
    public final String title;

    public VideoGuideClosedEvent(String title) {
        e.b0.c.i_2.c(title, "guideName");
        this.title = title;
    }
}
