/*
 * Holds UI collecting settings as eight on/off switches and four integer limits, and can be passed
 * across processes through Parcel. The parcel constructor and writeToParcel share one fixed order,
 * the eight flags as bytes followed by the four ints, so they must change together. equals and
 * hashCode cover all twelve fields, so configs built from the same values compare and hash the
 * same.
 */
package com.yandex.metrica.impl.core;

import android.os.Parcel;
import android.os.Parcelable;

public class UiCollectingConfig implements Parcelable {

    /**
     * Each flag is stored exactly as given; nothing here checks the flags against each other or
     * against the limits.
     */
    public final boolean textSizeCollecting;
    public final boolean relativeTextSizeCollecting;
    public final boolean textVisibilityCollecting;
    public final boolean textStyleCollecting;
    public final boolean infoCollecting;
    public final boolean nonContentViewCollecting;
    public final boolean textLengthCollecting;
    public final boolean viewHierarchical;
    public final int tooLongTextBound;
    public final int truncatedTextBound;
    /**
     * ViewListJsonProvider adds a view only while its array holds fewer than this many entries, so
     * a value of 0 always yields an empty list.
     */
    public final int maxEntitiesCount;
    /**
     * ViewListJsonProvider checks this byte budget against each view's size plus the bytes already
     * reserved. For example, with a limit of 500 and 480 reserved, a view whose JSON is 29 bytes
     * counts as 30 and gives 510, which exceeds 500, so that view is dropped.
     */
    public final int maxFullContentLength;

    /**
     * The limits are taken with no range check, so zero or negative values pass through unchanged.
     * A new field must also be added here, to the parcel pair, to equals, to hashCode and to
     * toString.
     */
    public UiCollectingConfig(
            final boolean textSizeCollecting,
            final boolean relativeTextSizeCollecting,
            final boolean textVisibilityCollecting,
            final boolean textStyleCollecting,
            final boolean infoCollecting,
            final boolean nonContentViewCollecting,
            final boolean textLengthCollecting,
            final boolean viewHierarchical,
            final int tooLongTextBound,
            final int truncatedTextBound,
            final int maxEntitiesCount,
            final int maxFullContentLength
    ) {
        this.textSizeCollecting = textSizeCollecting;
        this.relativeTextSizeCollecting = relativeTextSizeCollecting;
        this.textVisibilityCollecting = textVisibilityCollecting;
        this.textStyleCollecting = textStyleCollecting;
        this.infoCollecting = infoCollecting;
        this.nonContentViewCollecting = nonContentViewCollecting;
        this.textLengthCollecting = textLengthCollecting;
        this.viewHierarchical = viewHierarchical;
        this.tooLongTextBound = tooLongTextBound;
        this.truncatedTextBound = truncatedTextBound;
        this.maxEntitiesCount = maxEntitiesCount;
        this.maxFullContentLength = maxFullContentLength;
    }

    public UiCollectingConfig(final Parcel source) {
        // This reads in the order writeToParcel writes: eight flag bytes, then tooLongTextBound,
        // truncatedTextBound, maxEntitiesCount and maxFullContentLength. Any non-zero byte is
        // taken as true.
        textSizeCollecting = source.readByte() != 0;
        relativeTextSizeCollecting = source.readByte() != 0;
        textVisibilityCollecting = source.readByte() != 0;
        textStyleCollecting = source.readByte() != 0;
        infoCollecting = source.readByte() != 0;
        nonContentViewCollecting = source.readByte() != 0;
        textLengthCollecting = source.readByte() != 0;
        viewHierarchical = source.readByte() != 0;
        tooLongTextBound = source.readInt();
        truncatedTextBound = source.readInt();
        maxEntitiesCount = source.readInt();
        maxFullContentLength = source.readInt();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class is required, so a subclass never compares equal to this type.
        if (o == null || UiCollectingConfig.class != o.getClass()) return false;
        final UiCollectingConfig config = (UiCollectingConfig) o;
        // Fields are compared in declaration order, and the first mismatch returns false.
        if (textSizeCollecting != config.textSizeCollecting) {
            return false;
        }
        if (relativeTextSizeCollecting != config.relativeTextSizeCollecting) {
            return false;
        }
        if (textVisibilityCollecting != config.textVisibilityCollecting) {
            return false;
        }
        if (textStyleCollecting != config.textStyleCollecting) {
            return false;
        }
        if (infoCollecting != config.infoCollecting) {
            return false;
        }
        if (nonContentViewCollecting != config.nonContentViewCollecting) {
            return false;
        }
        if (textLengthCollecting != config.textLengthCollecting) {
            return false;
        }
        if (viewHierarchical != config.viewHierarchical) {
            return false;
        }
        if (tooLongTextBound != config.tooLongTextBound) {
            return false;
        }
        if (truncatedTextBound != config.truncatedTextBound) {
            return false;
        }
        if (maxEntitiesCount != config.maxEntitiesCount) {
            return false;
        }
        return maxFullContentLength == config.maxFullContentLength;

    }

    @Override
    public int hashCode() {
        // Each flag adds 1 or 0 and each int adds its raw value, folded with the 31 multiplier,
        // and overflow wraps silently. For example, with all flags false, both text bounds 0,
        // maxEntitiesCount 2 and maxFullContentLength 100, the result is 31*2+100 = 162.
        int result = textSizeCollecting ? 1 : 0;
        result = 31 * result + (relativeTextSizeCollecting ? 1 : 0);
        result = 31 * result + (textVisibilityCollecting ? 1 : 0);
        result = 31 * result + (textStyleCollecting ? 1 : 0);
        result = 31 * result + (infoCollecting ? 1 : 0);
        result = 31 * result + (nonContentViewCollecting ? 1 : 0);
        result = 31 * result + (textLengthCollecting ? 1 : 0);
        result = 31 * result + (viewHierarchical ? 1 : 0);
        result = 31 * result + tooLongTextBound;
        result = 31 * result + truncatedTextBound;
        result = 31 * result + maxEntitiesCount;
        result = 31 * result + maxFullContentLength;
        return result;
    }

    @Override
    public String toString() {
        // Lists every field with its value, for logging.
        return "UiCollectingConfig{" +
                "textSizeCollecting=" + textSizeCollecting +
                ", relativeTextSizeCollecting=" + relativeTextSizeCollecting +
                ", textVisibilityCollecting=" + textVisibilityCollecting +
                ", textStyleCollecting=" + textStyleCollecting +
                ", infoCollecting=" + infoCollecting +
                ", nonContentViewCollecting=" + nonContentViewCollecting +
                ", textLengthCollecting=" + textLengthCollecting +
                ", viewHierarchical=" + viewHierarchical +
                ", tooLongTextBound=" + tooLongTextBound +
                ", truncatedTextBound=" + truncatedTextBound +
                ", maxEntitiesCount=" + maxEntitiesCount +
                ", maxFullContentLength=" + maxFullContentLength +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags are written as 1 or 0 bytes, followed by the four ints, matching the parcel
        // constructor's read order.
        dest.writeByte(textSizeCollecting ? (byte) 1 : (byte) 0);
        dest.writeByte(relativeTextSizeCollecting ? (byte) 1 : (byte) 0);
        dest.writeByte(textVisibilityCollecting ? (byte) 1 : (byte) 0);
        dest.writeByte(textStyleCollecting ? (byte) 1 : (byte) 0);
        dest.writeByte(infoCollecting ? (byte) 1 : (byte) 0);
        dest.writeByte(nonContentViewCollecting ? (byte) 1 : (byte) 0);
        dest.writeByte(textLengthCollecting ? (byte) 1 : (byte) 0);
        dest.writeByte(viewHierarchical ? (byte) 1 : (byte) 0);
        dest.writeInt(tooLongTextBound);
        dest.writeInt(truncatedTextBound);
        dest.writeInt(maxEntitiesCount);
        dest.writeInt(maxFullContentLength);
    }

    /**
     * Factory used when unparcelling, including when UiAccessConfig reads its nested configs.
     */
    public static final Parcelable.Creator<UiCollectingConfig> CREATOR = new Parcelable.Creator<UiCollectingConfig>() {

        @Override
        public UiCollectingConfig createFromParcel(final Parcel source) {
            return new UiCollectingConfig(source);
        }

        @Override
        public UiCollectingConfig[] newArray(final int size) {
            return new UiCollectingConfig[size];
        }

    };

}
