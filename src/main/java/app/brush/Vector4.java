/*
 * Stores a 3D point twice: in a four-float array whose last value stays 1.0, and in a Float3.
 * Every setter writes both copies so they agree, and the getters read only the array.
 */
package app.brush;

import android.renderscript.Float3;

public final class Vector4 {
    public final Float3 position = new Float3();
    /**
     * The fourth value starts at 1.0, and no method here changes it.
     */
    public float[] values = {0.0f, 0.0f, 0.0f, 1.0f};

    public Vector4() {}

    public final float getX() {
        return values[0];
    }

    public final void setX(float f) {
        values[0] = f;
        position.x = f;
    }

    public final float getY() {
        return values[1];
    }

    public final void setY(float f) {
        values[1] = f;
        position.y = f;
    }

    public final float getZ() {
        return values[2];
    }

    public final void setZ(float f) {
        values[2] = f;
        position.z = f;
    }

    public final void set(float f, float f2, float f3) {
        float[] fArr = values;
        fArr[0] = f;
        Float3 float3 = position;
        float3.x = f;
        fArr[1] = f2;
        float3.y = f2;
        fArr[2] = f3;
        float3.z = f3;
    }

    public final void setFromVector(Point2D v, float z) {
        float x = v.coordX;
        float[] fArr = values;
        fArr[0] = x;
        Float3 float3 = position;
        float3.x = x;
        // The chained assignment puts coordY into both the array and the Float3.
        float3.y = fArr[1] = v.coordY;
        fArr[2] = z;
        float3.z = z;
    }

    /**
     * Goes through the setters so the array and the Float3 start out in step.
     */
    public Vector4(float f, float f2, float f3) {
        setX(f);
        setY(f2);
        setZ(f3);
    }

    @Override
    public String toString() {
        // For (1, 2, 3) this prints (1.0, 2.0, 3.0, 1.0).
        return "(" + getX() + ", " + getY() + ", " + getZ() + ", " + values[3] + ')';
    }
}
