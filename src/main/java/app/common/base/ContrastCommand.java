/*
 * Holds a contrast amount and an index as a mutable pair, with copying that has per-field defaults
 * and with value-based equals, hashCode and toString.
 */
package app.common.base;

import app.outline.StringOutline;

public final class ContrastCommand {

    public int contrast;
    public int index;

    public ContrastCommand(int contrast, int index) {
        this.contrast = contrast;
        this.index = index;
    }

    // Each set bit of the mask keeps the current value of the matching field.
    public static ContrastCommand copy$default(ContrastCommand contrastCommand, int contrast, int index, int mask) {
        // Mask bit 1 keeps the current contrast and bit 2 keeps the current index. Mask 3
        // therefore returns an equal copy whatever the arguments are, and mask 0 uses both
        // arguments.
        if ((mask & 1) != 0) {
            contrast = contrastCommand.contrast;
        }
        if ((mask & 2) != 0) {
            index = contrastCommand.index;
        }
        return contrastCommand.copy(contrast, index);
    }

    /** copy with its defaults, as the Kotlin tools call it. */
    public final ContrastCommand copy() {
        return copy(contrast, index);
    }

    /** copy$default under the name the brow contrast slider calls. */
    public static ContrastCommand copyOf(ContrastCommand contrastCommand, int contrast, int index, int mask) {
        return copy$default(contrastCommand, contrast, index, mask);
    }

    public final ContrastCommand copy(int contrast, int index) {
        return new ContrastCommand(contrast, index);
    }

    /**
     * Changes this instance in place, so a hash-based collection already holding this command
     * keeps it under a stale hash.
     */
    public final void setContrast(int contrast) {
        this.contrast = contrast;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ContrastCommand) {
                ContrastCommand contrastCommand = (ContrastCommand) other;
                if (this.contrast == contrastCommand.contrast && this.index == contrastCommand.index) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Example: contrast 2 and index 5 give 2 * 31 + 5 = 67, and equal commands always hash
        // alike because both methods read the same two fields.
        return (this.contrast * 31) + this.index;
    }

    public String toString() {
        StringBuilder builder = StringOutline.begin("ContrastCommand(contrast=");
        builder.append(this.contrast);
        builder.append(", index=");
        return StringOutline.finish(builder, this.index, ")");
    }
}
