/*
 * Holds a mutable pair of float coordinates; toString prints them as (x, y), so x 1.5 and y 2 give
 * (1.5, 2.0).
 */
package app.brush;

public final class Point2D {

    public float coordX;
    public float coordY;


    public Point2D(float x, float y) {
        this.coordX = x;
        this.coordY = y;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append('(').append(coordX).append(", ").append(coordY).append(')');
        return stringBuilder.toString();
    }
}
