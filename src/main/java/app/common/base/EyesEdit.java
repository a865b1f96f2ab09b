/*
 * Carries fixed per-eye measurements (width, height, tilt and offset for each eye) plus a Float2
 * location for each eye, as an AbstractBase subtype. The getters return the stored values. The two
 * Float2 locations come back as the same objects that were passed in, and their public x and y can
 * still be written by anyone holding them.
 */
package app.common.base;

import android.renderscript.Float2;

import kotlin.jvm.internal.Intrinsics;

public final class EyesEdit extends AbstractBase {

    public final float leftEyeHeight;
    public final float leftEyeOffset;
    public final float leftEyeTilt;
    public final float leftEyeWidth;
    public final Float2 locationLeft;
    public final Float2 locationRight;
    public final float rightEyeHeight;
    public final float rightEyeOffset;
    public final float rightEyeTilt;
    public final float rightEyeWidth;

    // The four ignored values are accepted but not stored.
    public EyesEdit(final float leftEyeWidth, final float leftEyeHeight, final float rightEyeWidth, final float rightEyeHeight, final float leftEyeTilt, final float rightEyeTilt, final float leftEyeOffset, final float rightEyeOffset, float ignoredFirst, float ignoredSecond, final Float2 locationLeft, final Float2 locationRight, float ignoredThird, float ignoredFourth) {
        super(null);
        Intrinsics.checkNotNullParameter(locationLeft, "locationLeft");
        Intrinsics.checkNotNullParameter(locationRight, "locationRight");
        this.leftEyeWidth = leftEyeWidth;
        this.leftEyeHeight = leftEyeHeight;
        this.rightEyeWidth = rightEyeWidth;
        this.rightEyeHeight = rightEyeHeight;
        this.leftEyeTilt = leftEyeTilt;
        this.rightEyeTilt = rightEyeTilt;
        this.leftEyeOffset = leftEyeOffset;
        this.rightEyeOffset = rightEyeOffset;
        this.locationLeft = locationLeft;
        this.locationRight = locationRight;
    }

    public final Float2 getLocationLeft() {
        return this.locationLeft;
    }

    public final Float2 getLocationRight() {
        return this.locationRight;
    }

    public final float getLeftEyeTilt() {
        return this.leftEyeTilt;
    }

    public final float getLeftEyeOffset() {
        return this.leftEyeOffset;
    }

    public final float getLeftEyeWidth() {
        return this.leftEyeWidth;
    }

    public final float getRightEyeWidth() {
        return this.rightEyeWidth;
    }

    public final float getRightEyeTilt() {
        return this.rightEyeTilt;
    }

    public final float getRightEyeOffset() {
        return this.rightEyeOffset;
    }

    public final float getLeftEyeHeight() {
        return this.leftEyeHeight;
    }

    public final float getRightEyeHeight() {
        return this.rightEyeHeight;
    }
}
