/*
 * Stand-in for ML Kit's Face (ML Kit face detection is not served): the box of a face that
 * android.media.FaceDetector found. That detector finds no contours, so the list is empty.
 */
package com.google.mlkit.vision.face;

import android.graphics.Rect;

import java.util.Collections;
import java.util.List;

public class Face {
    private final Rect boundingBox;

    Face(Rect boundingBox) {
        this.boundingBox = boundingBox;
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }

    public List<FaceContour> getAllContours() {
        return Collections.emptyList();
    }
}
