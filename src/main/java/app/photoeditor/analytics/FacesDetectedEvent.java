/*
 * Carries a face count, sent unconverted as count_of_face on few_faces_detected_on_photo.
 */
package app.photoeditor.analytics;

import app.analytics.api.TrackingMarker;

public final class FacesDetectedEvent implements TrackingMarker {
    public final int faceCount;

    public FacesDetectedEvent(int faceCount) {this.faceCount = faceCount;}
}
