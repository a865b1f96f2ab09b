/*
 * Holds integer size, height and width amounts for lips, a LipsMode and an index. Fields are
 * public and mutable, copies are new instances, and equals and hashCode both read all five fields.
 */
package app.common.base;

import app.outline.StringOutline;

import kotlin.jvm.internal.Intrinsics;

public final class LipsCommand {

    public int height;
    public int index;
    public LipsMode mode;
    public int size;
    public int width;

    public LipsCommand(int size, int height, int width, LipsMode lipsMode, int index) {
        Intrinsics.checkNotNullParameter(lipsMode, "mode");
        this.size = size;
        this.height = height;
        this.width = width;
        this.mode = lipsMode;
        this.index = index;
    }

    // Each set bit of the mask keeps the current value of the matching field.
    /** copy with every field kept, as the Kotlin callers call it. */
    public final LipsCommand copy() {
        return copy(size, height, width, mode, index);
    }

    /**
     * Bits follow constructor order: 1 size, 2 height, 4 width, 8 mode, 16 index. Mask 31 keeps
     * all five fields and returns an equal command. Mask 0 builds the command purely from the
     * arguments, so the mode argument must then be non-null.
     */
    public static LipsCommand copy$default(LipsCommand lipsCommand, int size, int height, int width, LipsMode lipsMode, int index, int mask) {
        return lipsCommand.copy((mask & 1) != 0 ? lipsCommand.size : size, (mask & 2) != 0 ? lipsCommand.height : height, (mask & 4) != 0 ? lipsCommand.width : width, (mask & 8) != 0 ? lipsCommand.mode : lipsMode, (mask & 16) != 0 ? lipsCommand.index : index);
    }

    public final LipsCommand copy(int size, int height, int width, LipsMode lipsMode, int index) {
        Intrinsics.checkNotNullParameter(lipsMode, "mode");
        return new LipsCommand(size, height, width, lipsMode, index);
    }

    public final void setMode(LipsMode lipsMode) {
        Intrinsics.checkNotNullParameter(lipsMode, "<set-?>");
        this.mode = lipsMode;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof LipsCommand) {
                LipsCommand lipsCommand = (LipsCommand) other;
                if (this.size == lipsCommand.size && this.height == lipsCommand.height && this.width == lipsCommand.width && Intrinsics.areEqual(this.mode, lipsCommand.mode) && this.index == lipsCommand.index) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Size, height and width are folded with the multiplier 31, then mode and index. For size
        // 1, height 2 and width 3 the partial value is (1*31+2)*31+3 = 1026, multiplied by 31
        // again before the mode hash. A null mode, reachable through the public field, adds 0.
        int result = ((((this.size * 31) + this.height) * 31) + this.width) * 31;
        LipsMode lipsMode = this.mode;
        return ((result + (lipsMode != null ? lipsMode.hashCode() : 0)) * 31) + this.index;
    }

    public String toString() {
        StringBuilder builder = StringOutline.begin("LipsCommand(size=");
        builder.append(this.size);
        builder.append(", height=");
        builder.append(this.height);
        builder.append(", width=");
        builder.append(this.width);
        builder.append(", mode=");
        builder.append(this.mode);
        builder.append(", index=");
        return StringOutline.finish(builder, this.index, ")");
    }
}
