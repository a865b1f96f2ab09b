/*
 * Holds six integer eye amounts, an EyesMode and an index. Fields are public and mutable: copy and
 * copy$default build a new instance, while setMode and direct assignment change this one. equals
 * compares all eight fields and hashCode folds the same eight, so the two agree as long as no
 * field changes between calls.
 */
package app.common.base;

import app.outline.StringOutline;

import kotlin.jvm.internal.Intrinsics;

public final class EyesCommand {

    public int height;
    public int index;
    public EyesMode mode;
    public int resize;
    public int tilt;
    public int translateX;
    public int translateY;
    public int width;

    /**
     * Arguments come in this order: resize, translateX, translateY, width, height, tilt, mode,
     * index. The six amounts are plain ints with no range check here, so swapped positional
     * arguments compile silently.
     */
    public EyesCommand(int resize, int translateX, int translateY, int width, int height, int tilt, EyesMode eyesMode, int index) {
        Intrinsics.checkNotNullParameter(eyesMode, "mode");
        this.resize = resize;
        this.translateX = translateX;
        this.translateY = translateY;
        this.width = width;
        this.height = height;
        this.tilt = tilt;
        this.mode = eyesMode;
        this.index = index;
    }

    // Each set bit of the mask keeps the current value of the matching field.
    public static EyesCommand copy$default(EyesCommand eyesCommand, int resize, int translateX, int translateY, int width, int height, int tilt, EyesMode eyesMode, int index, int mask) {
        // Bits follow constructor order: 1 resize, 2 translateX, 4 translateY, 8 width, 16 height,
        // 32 tilt, 64 mode, 128 index. Mask 255 keeps every field. Mask 64 keeps only the mode, so
        // a null mode argument is then ignored instead of failing the null check.
        return eyesCommand.copy((mask & 1) != 0 ? eyesCommand.resize : resize, (mask & 2) != 0 ? eyesCommand.translateX : translateX, (mask & 4) != 0 ? eyesCommand.translateY : translateY, (mask & 8) != 0 ? eyesCommand.width : width, (mask & 16) != 0 ? eyesCommand.height : height, (mask & 32) != 0 ? eyesCommand.tilt : tilt, (mask & 64) != 0 ? eyesCommand.mode : eyesMode, (mask & 128) != 0 ? eyesCommand.index : index);
    }

    /** copy with its defaults, as the Kotlin tools call it. */
    public final EyesCommand copy() {
        return copy(resize, translateX, translateY, width, height, tilt, mode, index);
    }

    public final EyesCommand copy(int resize, int translateX, int translateY, int width, int height, int tilt, EyesMode eyesMode, int index) {
        Intrinsics.checkNotNullParameter(eyesMode, "mode");
        return new EyesCommand(resize, translateX, translateY, width, height, tilt, eyesMode, index);
    }

    public final void setMode(EyesMode eyesMode) {
        Intrinsics.checkNotNullParameter(eyesMode, "<set-?>");
        this.mode = eyesMode;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof EyesCommand) {
                EyesCommand eyesCommand = (EyesCommand) other;
                if (this.resize == eyesCommand.resize && this.translateX == eyesCommand.translateX && this.translateY == eyesCommand.translateY && this.width == eyesCommand.width && this.height == eyesCommand.height && this.tilt == eyesCommand.tilt && Intrinsics.areEqual(this.mode, eyesCommand.mode) && this.index == eyesCommand.index) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Multiplies the running result by 31 before adding each field in constructor order,
        // wrapping on int overflow. A null mode, possible only through the public field,
        // contributes 0.
        int hashCode = ((((((((((this.resize * 31) + this.translateX) * 31) + this.translateY) * 31) + this.width) * 31) + this.height) * 31) + this.tilt) * 31;
        EyesMode eyesMode = this.mode;
        return ((hashCode + (eyesMode != null ? eyesMode.hashCode() : 0)) * 31) + this.index;
    }

    public String toString() {
        StringBuilder builder = StringOutline.begin("EyesCommand(resize=");
        builder.append(this.resize);
        builder.append(", translateX=");
        builder.append(this.translateX);
        builder.append(", translateY=");
        builder.append(this.translateY);
        builder.append(", width=");
        builder.append(this.width);
        builder.append(", height=");
        builder.append(this.height);
        builder.append(", tilt=");
        builder.append(this.tilt);
        builder.append(", mode=");
        builder.append(this.mode);
        builder.append(", index=");
        return StringOutline.finish(builder, this.index, ")");
    }
}
