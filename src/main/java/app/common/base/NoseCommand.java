/*
 * Mutable value object for one nose adjustment: five int amounts, a NoseMode and an int index,
 * with Kotlin data-class style copy, equals, hashCode and toString. copy builds a new instance
 * from explicit values. copy$default first takes the fields marked in a bitmask from an existing
 * command and then delegates to copy. equals and hashCode both cover all seven fields.
 */
package app.common.base;

import kotlin.jvm.internal.Intrinsics;

public final class NoseCommand {

    /**
     * Every field is public and mutable. If a command is changed after being stored in a HashSet
     * or used as a HashMap key, its hashCode changes and the lookup no longer finds it.
     */
    public int size;
    public int width;
    public int narrowly;
    public int raise;
    public int tip;
    public NoseMode mode;
    public int index;

    /**
     * mode must be non-null or construction throws. The int fields take any value without checks.
     */
    public NoseCommand(int size, int width, int narrowly, int raise, int tip, NoseMode mode, int index) {
        Intrinsics.checkNotNullParameter(mode, "mode");
        this.size = size;
        this.width = width;
        this.narrowly = narrowly;
        this.raise = raise;
        this.tip = tip;
        this.mode = mode;
        this.index = index;
    }

    // Each set bit of mask takes that field from noseCommand instead of the passed value.
    /** copy with every field kept, as the Kotlin callers call it. */
    public final NoseCommand copy() {
        // Gives an equal but distinct instance; mode is the same enum constant.
        return copy(size, width, narrowly, raise, tip, mode, index);
    }

    public static NoseCommand copy$default(NoseCommand noseCommand, int size, int width, int narrowly, int raise, int tip, NoseMode mode, int index, int mask) {
        if ((mask & 1) != 0) {
            size = noseCommand.size;
        }
        if ((mask & 2) != 0) {
            width = noseCommand.width;
        }
        int resolvedWidth = width;
        if ((mask & 4) != 0) {
            narrowly = noseCommand.narrowly;
        }
        int resolvedNarrowly = narrowly;
        if ((mask & 8) != 0) {
            raise = noseCommand.raise;
        }
        int resolvedRaise = raise;
        if ((mask & 16) != 0) {
            tip = noseCommand.tip;
        }
        int resolvedTip = tip;
        NoseMode modeOrDefault = mode;
        if ((mask & 32) != 0) {
            modeOrDefault = noseCommand.mode;
        }
        NoseMode resolvedMode = modeOrDefault;
        if ((mask & 64) != 0) {
            index = noseCommand.index;
        }
        // copy rejects a null mode, so a null mode argument fails unless bit 32 replaced it.
        return noseCommand.copy(size, resolvedWidth, resolvedNarrowly, resolvedRaise, resolvedTip, resolvedMode, index);
    }

    public final NoseCommand copy(int size, int width, int narrowly, int raise, int tip, NoseMode mode, int index) {
        Intrinsics.checkNotNullParameter(mode, "mode");
        return new NoseCommand(size, width, narrowly, raise, tip, mode, index);
    }

    /**
     * Only mode has a setter; the other fields change by direct assignment.
     */
    public final void setMode(NoseMode mode) {
        Intrinsics.checkNotNullParameter(mode, "<set-?>");
        this.mode = mode;
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference is equal at once. Otherwise all seven fields must match; mode is
        // compared with Intrinsics.areEqual, which also treats two nulls as equal.
        if (this != obj) {
            if (obj instanceof NoseCommand) {
                NoseCommand noseCommand = (NoseCommand) obj;
                if (this.size == noseCommand.size && this.width == noseCommand.width && this.narrowly == noseCommand.narrowly && this.raise == noseCommand.raise && this.tip == noseCommand.tip && Intrinsics.areEqual(this.mode, noseCommand.mode) && this.index == noseCommand.index) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Fold with multiplier 31 in declaration order, so size ends up multiplied by 31^6. A size
        // of 1 alone adds 887503681, and a size of 3 already overflows int and wraps, which is
        // harmless for a hash.
        int hashCode = ((((((((this.size * 31) + this.width) * 31) + this.narrowly) * 31) + this.raise) * 31) + this.tip) * 31;
        NoseMode noseMode = this.mode;
        // Enum hashCode is identity-based, so the result can differ between process runs and must
        // not be persisted. A null mode, reachable only by assigning the public field, counts as
        // 0.
        return ((hashCode + (noseMode != null ? noseMode.hashCode() : 0)) * 31) + this.index;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("NoseCommand(size=");
        sb.append(this.size);
        sb.append(", width=");
        sb.append(this.width);
        sb.append(", narrowly=");
        sb.append(this.narrowly);
        sb.append(", raise=");
        sb.append(this.raise);
        sb.append(", tip=");
        sb.append(this.tip);
        sb.append(", mode=");
        sb.append(this.mode);
        sb.append(", index=");
        sb.append(this.index);
        sb.append(")");
        return sb.toString();
    }
}
