/*
 * Holds five integer brow amounts, a BrowsMode and an index. All fields are public and mutable, so
 * callers either change a command in place or take a new one through copy or copy$default. equals
 * and hashCode both read every field, so a command whose fields change while it sits in a
 * hash-based collection can no longer be found there.
 */
package app.common.base;

import app.outline.StringOutline;

import kotlin.jvm.internal.Intrinsics;

public final class BrowsCommand {

    public int thick;
    public int lift;
    public int shape;
    public int tilt;
    public int raise;
    public BrowsMode mode;
    public int index;

    public BrowsCommand(int thick, int lift, int shape, int tilt, int raise, BrowsMode mode, int index) {
        Intrinsics.checkNotNullParameter(mode, "mode");
        this.thick = thick;
        this.lift = lift;
        this.shape = shape;
        this.tilt = tilt;
        this.raise = raise;
        this.mode = mode;
        this.index = index;
    }

    // Each set bit of the mask keeps the current value of the matching field.
    public static BrowsCommand copy$default(BrowsCommand browsCommand, int thick, int lift, int shape, int tilt, int raise, BrowsMode browsMode, int index, int mask) {
        // Mask bits follow constructor order: 1 thick, 2 lift, 4 shape, 8 tilt, 16 raise, 32 mode,
        // 64 index. For example, mask 33 keeps thick and mode and takes the other five values from
        // the arguments. With bit 32 clear, a null mode argument fails the null check in copy.
        return browsCommand.copy((mask & 1) != 0 ? browsCommand.thick : thick, (mask & 2) != 0 ? browsCommand.lift : lift, (mask & 4) != 0 ? browsCommand.shape : shape, (mask & 8) != 0 ? browsCommand.tilt : tilt, (mask & 16) != 0 ? browsCommand.raise : raise, (mask & 32) != 0 ? browsCommand.mode : browsMode, (mask & 64) != 0 ? browsCommand.index : index);
    }

    /** copy with its defaults, as the Kotlin tools call it. */
    public final BrowsCommand copy() {
        return copy(thick, lift, shape, tilt, raise, mode, index);
    }

    public final BrowsCommand copy(int thick, int lift, int shape, int tilt, int raise, BrowsMode browsMode, int index) {
        Intrinsics.checkNotNullParameter(browsMode, "mode");
        return new BrowsCommand(thick, lift, shape, tilt, raise, browsMode, index);
    }

    public final void setMode(BrowsMode browsMode) {
        Intrinsics.checkNotNullParameter(browsMode, "<set-?>");
        this.mode = browsMode;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof BrowsCommand) {
                BrowsCommand browsCommand = (BrowsCommand) other;
                if (this.thick == browsCommand.thick && this.lift == browsCommand.lift && this.shape == browsCommand.shape && this.tilt == browsCommand.tilt && this.raise == browsCommand.raise && Intrinsics.areEqual(this.mode, browsCommand.mode) && this.index == browsCommand.index) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in constructor order, multiplying by 31 at each step, and int
        // arithmetic wraps silently on overflow. Mode is a public field and becomes null if
        // assigned directly, in which case it adds 0 instead of its hash.
        int hashCode = ((((((((this.thick * 31) + this.lift) * 31) + this.shape) * 31) + this.tilt) * 31) + this.raise) * 31;
        BrowsMode browsMode = this.mode;
        return ((hashCode + (browsMode != null ? browsMode.hashCode() : 0)) * 31) + this.index;
    }

    public String toString() {
        StringBuilder builder = StringOutline.begin("BrowsCommand(thick=");
        builder.append(this.thick);
        builder.append(", lift=");
        builder.append(this.lift);
        builder.append(", shape=");
        builder.append(this.shape);
        builder.append(", tilt=");
        builder.append(this.tilt);
        builder.append(", raise=");
        builder.append(this.raise);
        builder.append(", mode=");
        builder.append(this.mode);
        builder.append(", index=");
        return StringOutline.finish(builder, this.index, ")");
    }
}
