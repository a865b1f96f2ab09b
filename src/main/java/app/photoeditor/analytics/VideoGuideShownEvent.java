package app.photoeditor.analytics;

import app.analytics.api.TrackingMarker;

/**
 * Its title is sent as the title property of Showed_videoguide.
 */
public final class VideoGuideShownEvent implements TrackingMarker {
    public final String title;

    public VideoGuideShownEvent(String title) {
        e.b0.c.i_2.c(title, "guideName");
        this.title = title;
    }
}
