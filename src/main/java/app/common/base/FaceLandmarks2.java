/*
 * Holds eleven float measurements and two Float2 points for one face, all final and set once in
 * the constructor. Each value can be read either through its public field or through the getter of
 * the same name, and both give the same result.
 */
package app.common.base;

import android.renderscript.Float2;

import kotlin.jvm.internal.Intrinsics;

public final class FaceLandmarks2 extends AbstractBase {

    public final float bridgeWidth;
    public final float width;
    public final float narrowly;
    public final float raise;
    public final float tipY;
    public final float widthOffset;
    /**
     * Final only fixes the reference. Float2 exposes public x and y, so a caller holding this
     * object, for example through getLocation, can change the point for every holder.
     */
    public final Float2 location;
    public final Float2 locationForm;
    public final float sizeRatio;
    public final float tipRatio;
    public final float size;
    public final float raiseRatio;
    public final float index;

    /**
     * location and locationForm must be non-null, or construction throws before any field is set.
     * The float arguments are stored without any range check.
     */
    public FaceLandmarks2(float bridgeWidth, float width, float narrowly, float raise, float tipY, float widthOffset, Float2 location, Float2 locationForm, float unusedBeforeSizeRatio, float sizeRatio, float unusedBeforeTipRatio, float tipRatio, float size, float raiseRatio, float index) {
        super(null);
        Intrinsics.checkNotNullParameter(location, "location");
        Intrinsics.checkNotNullParameter(locationForm, "locationForm");
        this.bridgeWidth = bridgeWidth;
        this.width = width;
        this.narrowly = narrowly;
        this.raise = raise;
        this.tipY = tipY;
        this.widthOffset = widthOffset;
        this.location = location;
        this.locationForm = locationForm;
        this.sizeRatio = sizeRatio;
        this.tipRatio = tipRatio;
        this.size = size;
        this.raiseRatio = raiseRatio;
        this.index = index;
    }

    /**
     * Every getter returns its field unchanged and does no computing, so a field read and a getter
     * call always agree.
     */
    public final float getTipY() {
        return this.tipY;
    }

    public final float getWidthOffset() {
        return this.widthOffset;
    }

    public final Float2 getLocation() {
        return this.location;
    }

    public final Float2 getLocationForm() {
        return this.locationForm;
    }

    public final float getSizeRatio() {
        return this.sizeRatio;
    }

    public final float getBridgeWidth() {
        return this.bridgeWidth;
    }

    public final float getNarrowly() {
        return this.narrowly;
    }

    public final float getRaiseRatio() {
        return this.raiseRatio;
    }

    public final float getTipRatio() {
        return this.tipRatio;
    }

    public final float getWidth() {
        return this.width;
    }

    public final float getRaise() {
        return this.raise;
    }

    public final float getIndex() {
        return this.index;
    }

    public final float getSize() {
        return this.size;
    }
}
