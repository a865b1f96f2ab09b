/*
 * Carries eleven final float measurements for brows, nose, lips, chin, eyes and jaw, alongside a
 * single Float2 location, each exposed through a getter. Only the location is null-checked, and it
 * is returned as the same object that was passed in.
 */
package app.common.base;

import android.renderscript.Float2;

import kotlin.jvm.internal.Intrinsics;

public final class SingleLocationEdit extends AbstractBase {

    public final float browHeight;
    public final float browTilt;
    public final float browWidth;
    public final float chinHeight;
    public final float eyeHeight;
    public final float eyeWidth;
    public final float jawWidth;
    public final float lipHeight;
    public final float lipWidth;
    public final Float2 location;
    public final float noseHeight;
    public final float noseWidth;

    /**
     * The eleven floats come before the location in this order: brow tilt, brow height, brow
     * width; nose width, nose height; lip width, lip height; chin height; eye width, eye height;
     * jaw width. Nothing checks their ranges, so two swapped positional arguments compile and run
     * without error.
     */
    public SingleLocationEdit(final float browTilt, final float browHeight, final float browWidth, final float noseWidth, final float noseHeight, final float lipWidth, final float lipHeight, final float chinHeight, final float eyeWidth, final float eyeHeight, final float jawWidth, final Float2 location) {
        super(null);
        Intrinsics.checkNotNullParameter(location, "location");
        this.browTilt = browTilt;
        this.browHeight = browHeight;
        this.browWidth = browWidth;
        this.noseWidth = noseWidth;
        this.noseHeight = noseHeight;
        this.lipWidth = lipWidth;
        this.lipHeight = lipHeight;
        this.chinHeight = chinHeight;
        this.eyeWidth = eyeWidth;
        this.eyeHeight = eyeHeight;
        this.jawWidth = jawWidth;
        this.location = location;
    }

    public final float getLipHeight() {
        return this.lipHeight;
    }

    public final float getChinHeight() {
        return this.chinHeight;
    }

    public final Float2 getLocation() {
        return this.location;
    }

    public final float getEyeWidth() {
        return this.eyeWidth;
    }

    public final float getEyeHeight() {
        return this.eyeHeight;
    }

    public final float getBrowTilt() {
        return this.browTilt;
    }

    public final float getNoseHeight() {
        return this.noseHeight;
    }

    public final float getBrowWidth() {
        return this.browWidth;
    }

    public final float getBrowHeight() {
        return this.browHeight;
    }

    public final float getLipWidth() {
        return this.lipWidth;
    }

    public final float getNoseWidth() {
        return this.noseWidth;
    }

    public final float getJawWidth() {
        return this.jawWidth;
    }
}
