package app.brush.arrow;

import app.brush.TouchData;

/**
 * These are callbacks for setting up a curve and feeding it touch points.
 */
public interface CurveListener {
    void reset();

    void setStrength(float value);

    void setCurveMode(int mode);

    void addPoint(TouchData data, float value);

    void setCurveValues(float[] curveValues);

    void apply();

    void setControlPoints(float[] points);

    /** The surface's aspect ratio, for a brush that shapes its quad by it (none needs it yet). */
    default void updateAspectRatio(float aspectRatio) {
    }

    /** The renderer's second call on a new surface size; a brush that needs it overrides it. */
    default void updateRadius(float radius) {
    }
}
