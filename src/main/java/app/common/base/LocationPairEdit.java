/*
 * Stores a left and a right width with a Float2 location for each side, all final. Only the two
 * locations are null-checked, and the getters return the stored Float2 objects themselves, whose x
 * and y remain writable.
 */
package app.common.base;

import android.renderscript.Float2;

import kotlin.jvm.internal.Intrinsics;

public final class LocationPairEdit extends AbstractBase {
    public final float leftWidth;
    public final Float2 locationLeft;
    public final Float2 locationRight;
    public final float rightWidth;

    /**
     * Widths come before locations, with left before right in each pair.
     */
    public LocationPairEdit(float leftWidth, float rightWidth, Float2 locationLeft, Float2 locationRight) {
        super(null);
        Intrinsics.checkNotNullParameter(locationLeft, "locationLeft");
        Intrinsics.checkNotNullParameter(locationRight, "locationRight");
        this.leftWidth = leftWidth;
        this.rightWidth = rightWidth;
        this.locationLeft = locationLeft;
        this.locationRight = locationRight;
    }

    public final Float2 getLocationLeft() {
        return this.locationLeft;
    }

    public final Float2 getLocationRight() {
        return this.locationRight;
    }

    public final float getLeftWidth() {
        return this.leftWidth;
    }

    public final float getRightWidth() {
        return this.rightWidth;
    }
}
