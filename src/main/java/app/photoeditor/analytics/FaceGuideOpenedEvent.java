/*
 * Stateless singleton marker reported as Opened_collection_face_guide with no properties.
 */
package app.photoeditor.analytics;

import app.analytics.api.TrackingMarker;

public final class FaceGuideOpenedEvent implements TrackingMarker {
    public static final FaceGuideOpenedEvent instance = new FaceGuideOpenedEvent();
}
