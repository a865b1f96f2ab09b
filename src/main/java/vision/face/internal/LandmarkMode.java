/*
 * Lists three landmark modes, with the unknown value declared first.
 */
package vision.face.internal;

public enum LandmarkMode {
    UNKNOWN_LANDMARKS,
    NO_LANDMARKS,
    ALL_LANDMARKS
}
