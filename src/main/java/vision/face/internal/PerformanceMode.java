/*
 * Lists three performance modes, with the unknown value declared first.
 */
package vision.face.internal;

public enum PerformanceMode {
    UNKNOWN_PERFORMANCE,
    FAST,
    ACCURATE
}
