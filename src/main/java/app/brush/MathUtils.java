/*
 * Float helpers: clamp bounds f to [f2, f3], and lerp moves f toward f2 by fraction f3.
 * clampDefault is lerp with fraction 0.02.
 */
package app.brush;

public final class MathUtils {
    public static final MathUtils INSTANCE = new MathUtils();

    public static float clamp(float f, float f2, float f3) {
        return Math.max(f2, Math.min(f, f3));
    }

    public static float clampDefault(float f, float f2) {
        return lerp(f, f2, 0.02f);
    }

    public static float lerp(float f, float f2, float f3) {
        return f + (f3 * (f2 - f));
    }
}
