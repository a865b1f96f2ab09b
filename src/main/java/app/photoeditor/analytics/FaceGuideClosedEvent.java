/*
 * Stateless singleton marker reported as Closed_collection_face_guide with no properties.
 */
package app.photoeditor.analytics;

import app.analytics.api.TrackingMarker;

public final class FaceGuideClosedEvent implements TrackingMarker {
    public static final FaceGuideClosedEvent instance = new FaceGuideClosedEvent();
}
