/*
 * Holds four integer face amounts, a FaceMode and an index. Fields are public and mutable: both
 * copy methods and copy$default make new instances, and equals and hashCode both read all six
 * fields.
 */
package app.common.base;

import app.outline.StringOutline;

import kotlin.jvm.internal.Intrinsics;

public final class FaceCommand {

    public int chin;
    public int forehead;
    public int index;
    public FaceMode mode;
    public int thin;
    public int width;

    public FaceCommand(int thin, int width, int chin, int forehead, FaceMode faceMode, int index) {
        Intrinsics.checkNotNullParameter(faceMode, "mode");
        this.thin = thin;
        this.width = width;
        this.chin = chin;
        this.forehead = forehead;
        this.mode = faceMode;
        this.index = index;
    }

    // Each set bit of the mask keeps the current value of the matching field.
    public static FaceCommand copy$default(FaceCommand faceCommand, int thin, int width, int chin, int forehead, FaceMode faceMode, int index, int mask) {
        // Bits follow constructor order: 1 thin, 2 width, 4 chin, 8 forehead, 16 mode, 32 index.
        // Mask 48 keeps mode and index and replaces the four amounts with the arguments.
        return faceCommand.copy((mask & 1) != 0 ? faceCommand.thin : thin, (mask & 2) != 0 ? faceCommand.width : width, (mask & 4) != 0 ? faceCommand.chin : chin, (mask & 8) != 0 ? faceCommand.forehead : forehead, (mask & 16) != 0 ? faceCommand.mode : faceMode, (mask & 32) != 0 ? faceCommand.index : index);
    }

    public final FaceCommand copy(int thin, int width, int chin, int forehead, FaceMode faceMode, int index) {
        Intrinsics.checkNotNullParameter(faceMode, "mode");
        return new FaceCommand(thin, width, chin, forehead, faceMode, index);
    }

    /** An equal copy, as the Kotlin callers take one. */
    public final FaceCommand copy() {
        // Builds the copy directly from the fields rather than through copy(...), so it skips the
        // mode null check, and a mode set to null through the public field is carried over.
        return new FaceCommand(this.thin, this.width, this.chin, this.forehead, this.mode, this.index);
    }

    public final void setMode(FaceMode faceMode) {
        Intrinsics.checkNotNullParameter(faceMode, "<set-?>");
        this.mode = faceMode;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof FaceCommand) {
                FaceCommand faceCommand = (FaceCommand) other;
                if (this.thin == faceCommand.thin && this.width == faceCommand.width && this.chin == faceCommand.chin && this.forehead == faceCommand.forehead && Intrinsics.areEqual(this.mode, faceCommand.mode) && this.index == faceCommand.index) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Example with thin 1, width 2, chin 3 and forehead 4: ((1*31+2)*31+3)*31+4 = 31810, which
        // is multiplied by 31 once more before the mode hash and the index are folded in.
        int result = ((((((this.thin * 31) + this.width) * 31) + this.chin) * 31) + this.forehead) * 31;
        FaceMode faceMode = this.mode;
        return ((result + (faceMode != null ? faceMode.hashCode() : 0)) * 31) + this.index;
    }

    public String toString() {
        StringBuilder builder = StringOutline.begin("FaceCommand(thin=");
        builder.append(this.thin);
        builder.append(", width=");
        builder.append(this.width);
        builder.append(", chin=");
        builder.append(this.chin);
        builder.append(", forehead=");
        builder.append(this.forehead);
        builder.append(", mode=");
        builder.append(this.mode);
        builder.append(", index=");
        return StringOutline.finish(builder, this.index, ")");
    }
}
