/*
 * Immutable value holding one border state: aspect ratio, type and color, orientation, scale and
 * scale factor, rotation, image shift, matrix translation, and inner and outer border sizes. It
 * behaves like a Kotlin data class. Equals compares every field, hashCode mixes them all with
 * multiplier 31, and toString prints them in constructor order.
 */
package app.editor.border;

import com.norrebex.gradient.photo.editor.view.borders.BorderView;

import kotlin.jvm.internal.Intrinsics;

public final class BorderViewModel {
    /**
     * All fields are public and final and are read directly; there are no getters.
     */
    public final float aspectRatio;
    public final BorderView.BorderType borderType;
    public final float borderWidth;
    public final float borderHeight;
    public final int borderColor;
    public final BorderView.Orientation originalOrientation;
    public final float scale;
    public final float scaleFactor;
    public final float rotate;
    public final float imageShiftX;
    public final float imageShiftY;
    public final float matrixTranslateX;
    public final float matrixTranslateY;
    public final float outerBorderWidth;
    public final float outerBorderHeight;

    /**
     * Parameter order differs from field order: borderWidth and borderHeight come last, after the
     * outer sizes, so positional callers must follow this signature.
     */
    public BorderViewModel(float aspectRatio, BorderView.BorderType type, int borderColor, BorderView.Orientation orientation, float scale, float scaleFactor, float rotate, float imageShiftX, float imageShiftY, float matrixTranslateX, float matrixTranslateY, float outerBorderWidth, float outerBorderHeight, float borderWidth, float borderHeight) {
        // Type and orientation must be non-null, and Kotlin's checks throw with the property names
        // as messages.
        Intrinsics.checkNotNullParameter(type, "borderType");
        Intrinsics.checkNotNullParameter(orientation, "originalOrientation");
        this.aspectRatio = aspectRatio;
        this.borderType = type;
        this.borderColor = borderColor;
        this.originalOrientation = orientation;
        this.scale = scale;
        this.scaleFactor = scaleFactor;
        this.rotate = rotate;
        this.imageShiftX = imageShiftX;
        this.imageShiftY = imageShiftY;
        this.matrixTranslateX = matrixTranslateX;
        this.matrixTranslateY = matrixTranslateY;
        this.outerBorderWidth = outerBorderWidth;
        this.outerBorderHeight = outerBorderHeight;
        this.borderWidth = borderWidth;
        this.borderHeight = borderHeight;
    }

    @Override
    public final boolean equals(Object obj) {
        // Identity short-circuits to true; anything that is not a BorderViewModel, null included,
        // is unequal.
        if (this != obj) {
            if (obj instanceof BorderViewModel) {
                BorderViewModel borderViewModel = (BorderViewModel) obj;
                // Floats are compared with Float.compare rather than ==. As a result NaN equals
                // NaN, and 0.0f differs from -0.0f.
                if (Float.compare(this.aspectRatio, borderViewModel.aspectRatio) == 0 && Intrinsics.areEqual(this.borderType, borderViewModel.borderType) && this.borderColor == borderViewModel.borderColor && Intrinsics.areEqual(this.originalOrientation, borderViewModel.originalOrientation) && Float.compare(this.scale, borderViewModel.scale) == 0 && Float.compare(this.scaleFactor, borderViewModel.scaleFactor) == 0 && Float.compare(this.rotate, borderViewModel.rotate) == 0 && Float.compare(this.imageShiftX, borderViewModel.imageShiftX) == 0 && Float.compare(this.imageShiftY, borderViewModel.imageShiftY) == 0 && Float.compare(this.matrixTranslateX, borderViewModel.matrixTranslateX) == 0 && Float.compare(this.matrixTranslateY, borderViewModel.matrixTranslateY) == 0 && Float.compare(this.outerBorderWidth, borderViewModel.outerBorderWidth) == 0 && Float.compare(this.outerBorderHeight, borderViewModel.outerBorderHeight) == 0 && Float.compare(this.borderWidth, borderViewModel.borderWidth) == 0 && Float.compare(this.borderHeight, borderViewModel.borderHeight) == 0) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Float.hashCode returns the same bits as floatToIntBits, which match what Float.compare
        // tests, so equal objects hash alike. For example, 1.0f has bits 1065353216, and times 31
        // that wraps to -1333788672.
        int floatToIntBits = Float.floatToIntBits(this.aspectRatio) * 31;
        BorderView.BorderType type = this.borderType;
        int hashCode = (((floatToIntBits + (type != null ? type.hashCode() : 0)) * 31) + Integer.hashCode(this.borderColor)) * 31;
        BorderView.Orientation orientation = this.originalOrientation;
        // Each step multiplies the running hash by 31 and adds the next field, in the same order
        // as equals. Int overflow simply wraps.
        return (((((((((((hashCode + (orientation != null ? orientation.hashCode() : 0)) * 31
                + Float.hashCode(this.scale)) * 31 + Float.hashCode(this.scaleFactor)) * 31 + Float.hashCode(this.rotate)) * 31
                + Float.hashCode(this.imageShiftX)) * 31 + Float.hashCode(this.imageShiftY)) * 31
                + Float.hashCode(this.matrixTranslateX)) * 31 + Float.hashCode(this.matrixTranslateY)) * 31
                + Float.hashCode(this.outerBorderWidth)) * 31 + Float.hashCode(this.outerBorderHeight)) * 31
                + Float.hashCode(this.borderWidth)) * 31 + Float.hashCode(this.borderHeight);
    }

    @Override
    public final String toString() {
        // Produces "BorderViewModel(aspectRatio=…, borderType=…, …)", with enums shown by their
        // toString and floats in Java's default form.
        StringBuilder sb = new StringBuilder();
        sb.append("BorderViewModel(aspectRatio=");
        sb.append(this.aspectRatio);
        sb.append(", borderType=");
        sb.append(this.borderType);
        sb.append(", borderColor=");
        sb.append(this.borderColor);
        sb.append(", originalOrientation=");
        sb.append(this.originalOrientation);
        sb.append(", scale=");
        sb.append(this.scale);
        sb.append(", scaleFactor=");
        sb.append(this.scaleFactor);
        sb.append(", rotate=");
        sb.append(this.rotate);
        sb.append(", imageShiftX=");
        sb.append(this.imageShiftX);
        sb.append(", imageShiftY=");
        sb.append(this.imageShiftY);
        sb.append(", matrixTranslateX=");
        sb.append(this.matrixTranslateX);
        sb.append(", matrixTranslateY=");
        sb.append(this.matrixTranslateY);
        sb.append(", outerBorderWidth=");
        sb.append(this.outerBorderWidth);
        sb.append(", outerBorderHeight=");
        sb.append(this.outerBorderHeight);
        sb.append(", borderWidth=");
        sb.append(this.borderWidth);
        sb.append(", borderHeight=");
        sb.append(this.borderHeight);
        sb.append(")");
        return sb.toString();
    }
}
