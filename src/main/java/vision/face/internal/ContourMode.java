/*
 * Lists three contour modes, with the unknown value declared first.
 */
package vision.face.internal;

public enum ContourMode {
    UNKNOWN_CONTOURS,
    NO_CONTOURS,
    ALL_CONTOURS
}
