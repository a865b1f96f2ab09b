package app.photoeditor.analytics;

import app.analytics.api.TrackingMarker;

/**
 * Its title is sent as the title property of Started_videoguide.
 */
public final class VideoGuideStartedEvent implements TrackingMarker {
    public final String title;

    public VideoGuideStartedEvent(String title) {
        e.b0.c.i_2.c(title, "guideName");
        this.title = title;
    }

}
