/*
 * Stand-in for ML Kit's Face (ML Kit face detection is not served): the box of a face that the
 * stand-in detector found and its contours, ML Kit's 131 points in ML Kit's order.
 */
package com.google.mlkit.vision.face;

import android.graphics.Rect;

import java.util.List;

public class Face {
    private final Rect boundingBox;
    private final List<FaceContour> contours;

    Face(Rect boundingBox, List<FaceContour> contours) {
        this.boundingBox = boundingBox;
        this.contours = contours;
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }

    public List<FaceContour> getAllContours() {
        return contours;
    }
}
