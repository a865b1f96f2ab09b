/*
 * Turns raw touch samples into an evenly spaced list of points for one stroke. Each call to
 * addTouch first updates running size statistics (count, mean, min, max). It then stores the first
 * touch as is, or fills the gap from the last stored point with interpolated points. addPoint maps
 * each stored point's size into 0..1 against those statistics and makes that point the new
 * lastPoint, which the next addTouch measures from. Callers set finished; it stops extra near
 * points.
 */
package app.brush;

import java.util.ArrayList;

public final class TouchCurveBuilder {

    private static final float DISTANCE_THRESHOLD = 0.003f;
    private static final float SIZE_CHANGE_MIX_STRENGTH = 0.01f;

    public final ArrayList<TouchData> points = new ArrayList<>();

    public int count;
    public float average;
    public float minValue = 99999f;
    public float maxValue;

    public TouchData lastPoint;
    /**
     * Cleared by the first addPoint; nothing here sets it back to true.
     */
    public boolean firstTouch = true;
    public boolean finished;

    public TouchCurveBuilder(int count, float average, float minValue, float maxValue) {
        this.count = count;
        this.average = average;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    // Maps the point's size into 0..1 against the running size statistics, then stores the point
    public final void addPoint(TouchData td) {
        // Clamps size to the band [median, maxEnd] and scales it to 0..1. With average 10, min 4
        // and max 30: lowValue 6, median 7, maxEnd min(30, 22) = 22, range 15. So size 12 maps to
        // 0.333, and any size at or below 7 maps to 0.
        float lowValue = average - minValue;
        float median = lowValue / 2 + minValue;
        float maxHigher = average + 2 * lowValue;
        float maxEnd = Math.min(maxValue, maxHigher);
        float range = maxEnd - median;
        float adjustedNewValue;
        // A nearly empty band, such as when average, min and max are all equal, would divide by
        // about zero, so the size is pinned to the middle.
        if (Math.abs(range) < 0.01f) {
            adjustedNewValue = 0.5f;
        } else {
            adjustedNewValue = Math.max(median, Math.min(td.size, maxEnd));
            adjustedNewValue = (adjustedNewValue - median) * (1f / range);
        }
        td.normalizedSize = adjustedNewValue;
        points.add(td);
        lastPoint = td;
        firstTouch = false;
    }

    public final void addTouch(TouchData touchData) {
        float oldCount = count;
        count++;
        float newCount = oldCount + 1;
        // Incremental mean: count 3, average 10 and a new size 14 give 3/4*10 + 14/4 = 11.
        average = oldCount / newCount * average+ touchData.size / newCount;
        minValue = Math.min(touchData.size, minValue);
        maxValue = Math.max(touchData.size, maxValue);

        if (lastPoint == null) {
            addPoint(touchData);
        } else {
            float dx = touchData.position.coordX - lastPoint.position.coordX;
            double dy = touchData.position.coordY - lastPoint.position.coordY;
            float distance = (float) Math.sqrt(dy * dy + dx * dx);
            TouchData lastAddedPoint = lastPoint;
            // Whole number of threshold steps in the gap: a distance of 0.01 gives 3 points at t =
            // 0.25, 0.5 and 0.75. A distance at or above the threshold stores only these points,
            // not the touch itself.
            int pointsToAdd = (int)(distance / DISTANCE_THRESHOLD);
            // Fill the gap to a distant touch with evenly interpolated points
            if (pointsToAdd > 0) {
                TouchData innerPoint = lastAddedPoint;
                for (int i = 0; i < pointsToAdd; i++) {
                    // Position is interpolated from the fixed start point. Velocity, size and
                    // pressure instead chain from the previous inner point, so size moves 1%
                    // toward the touch each step: 10 toward 20 gives 10.1, then 10.199.
                    float iteration = (i + 1f);
                    float t = iteration / (pointsToAdd + 1f);
                    float x = lastAddedPoint.position.coordX + (touchData.position.coordX - lastAddedPoint.position.coordX) * t;
                    float y = lastAddedPoint.position.coordY + (touchData.position.coordY - lastAddedPoint.position.coordY) * t;
                    float velX = MathUtils.INSTANCE.clampDefault(innerPoint.velocity.coordX, touchData.velocity.coordX);
                    float velY = MathUtils.INSTANCE.clampDefault(innerPoint.velocity.coordY, touchData.velocity.coordY);
                    float size = innerPoint.size + (touchData.size - innerPoint.size) * SIZE_CHANGE_MIX_STRENGTH;
                    float pressure = MathUtils.INSTANCE.clampDefault(innerPoint.pressure, touchData.pressure);
                    innerPoint = new TouchData(x, y, velX, velY, size, pressure);
                    addPoint(innerPoint);
                }
                lastAddedPoint = innerPoint;
            }
            // This holds only when pointsToAdd is 0. The touch is then stored at its own position,
            // with size, pressure and velocity blended from the last point, unless finished is
            // set.
            if (distance < DISTANCE_THRESHOLD && !finished) {
                float size = lastAddedPoint.size + (touchData.size - lastAddedPoint.size) * SIZE_CHANGE_MIX_STRENGTH;
                float pressure = MathUtils.INSTANCE.clampDefault(lastAddedPoint.pressure, touchData.pressure);
                float velX = MathUtils.INSTANCE.clampDefault(lastAddedPoint.velocity.coordX, touchData.velocity.coordX);
                float velY = MathUtils.INSTANCE.clampDefault(lastAddedPoint.velocity.coordY, touchData.velocity.coordY);
                addPoint(new TouchData(touchData.position, new Point2D(velX, velY), size, pressure));
            }
        }
    }

    /**
     * Only the list is emptied; the statistics, lastPoint and firstTouch remain, so the next touch
     * is still measured against the old lastPoint.
     */
    public final void clear() {
        points.clear();
    }
}
