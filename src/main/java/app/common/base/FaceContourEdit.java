/*
 * Carries a fixed face contour edit: x and y scale and offset, face width and height, chin height,
 * chin tilt and forehead tilt, and four Float2 locations for the face, its width, chin and
 * forehead. Every field is final and read through a getter. The Float2 objects are stored and
 * returned as passed, so their public x and y stay writable through any reference.
 */
package app.common.base;

import android.renderscript.Float2;

import kotlin.jvm.internal.Intrinsics;

public final class FaceContourEdit extends AbstractBase {

    public final float chinHeight;
    public final float chinTilt;
    public final float faceHeight;
    public final float faceWidth;
    public final float foreheadTilt;
    public final Float2 location;
    public final Float2 locationFaceChin;
    public final Float2 locationFaceForehead;
    public final Float2 locationFaceWidth;
    public final float offsetX;
    public final float offsetY;
    public final float scaleX;
    public final float scaleY;

    /**
     * Argument order mixes types: four floats, three locations, three floats, the forehead
     * location, then two tilts. All four locations are null-checked, but the nine floats are not,
     * so swapping two of them compiles and runs without error.
     */
    public FaceContourEdit(float scaleX, float scaleY, float offsetX, float offsetY, Float2 location, Float2 locationFaceWidth, Float2 locationFaceChin, float faceWidth, float faceHeight, float chinHeight, Float2 locationFaceForehead, float chinTilt, float foreheadTilt) {
        super(null);
        Intrinsics.checkNotNullParameter(location, "location");
        Intrinsics.checkNotNullParameter(locationFaceWidth, "locationFaceWidth");
        Intrinsics.checkNotNullParameter(locationFaceChin, "locationFaceChin");
        Intrinsics.checkNotNullParameter(locationFaceForehead, "locationFaceForehead");
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.location = location;
        this.locationFaceWidth = locationFaceWidth;
        this.locationFaceChin = locationFaceChin;
        this.faceWidth = faceWidth;
        this.faceHeight = faceHeight;
        this.chinHeight = chinHeight;
        this.locationFaceForehead = locationFaceForehead;
        this.chinTilt = chinTilt;
        this.foreheadTilt = foreheadTilt;
    }

    public final float getOffsetX() {
        return this.offsetX;
    }

    public final float getOffsetY() {
        return this.offsetY;
    }

    public final Float2 getLocation() {
        return this.location;
    }

    public final Float2 getLocationFaceChin() {
        return this.locationFaceChin;
    }

    public final Float2 getLocationFaceForehead() {
        return this.locationFaceForehead;
    }

    public final Float2 getLocationFaceWidth() {
        return this.locationFaceWidth;
    }

    public final float getScaleX() {
        return this.scaleX;
    }

    public final float getChinTilt() {
        return this.chinTilt;
    }

    public final float getFaceWidth() {
        return this.faceWidth;
    }

    public final float getScaleY() {
        return this.scaleY;
    }

    public final float getForeheadTilt() {
        return this.foreheadTilt;
    }

    public final float getFaceHeight() {
        return this.faceHeight;
    }

    public final float getChinHeight() {
        return this.chinHeight;
    }
}
