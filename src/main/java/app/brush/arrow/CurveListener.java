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
}
