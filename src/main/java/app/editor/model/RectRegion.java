package app.editor.model;

/**
 * Filter parameter with rectangle bounds. Nothing checks that left ≤ right or top ≤ bottom.
 */
public final class RectRegion extends FilterParamRoot {
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;

    // x and y are accepted but not stored.
    public RectRegion(float x, float y, float left, float top, float right, float bottom) {
        super();
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public final float getLeft() {
        return this.left;
    }

    public final float getTop() {
        return this.top;
    }

    public final float getRight() {
        return this.right;
    }

    public final float getBottom() {
        return this.bottom;
    }

    /**
     * The waist tool's names for the values (its band's WaistToolParams): scale, angle, and the
     * width and height scales, in the order its constructor takes them after x and y.
     */
    public final float getScale() {
        return this.left;
    }

    public final float getAngle() {
        return this.top;
    }

    public final float getWidth() {
        return this.right;
    }

    public final float getHeight() {
        return this.bottom;
    }
}
