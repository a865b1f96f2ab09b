/*
 * Pairs a display name with a BlendMode2 constant and makes the pair Parcelable. writeToParcel
 * writes the name first and then the constant's name. CREATOR reads the two strings back in that
 * same order and turns the second one into the constant with valueOf, so the write and read order
 * must stay in step.
 */
package app.editor.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.blend.BlendMode2;

import kotlin.jvm.internal.Intrinsics;

public final class BlendingModeRecord implements Parcelable {
    public final String name;
    public final BlendMode2 mode;

    public static final Creator CREATOR = new BlendingModeCreator();

    public BlendingModeRecord(String name, BlendMode2 mode) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(mode, "mode");

        this.name = name;
        this.mode = mode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");

        parcel.writeString(name);
        // The constant is written by name rather than by ordinal, so reordering the enum does not
        // change how it is read back. A name with no matching constant makes valueOf throw
        // IllegalArgumentException.
        parcel.writeString(mode.name());
    }

    public static final class BlendingModeCreator implements Creator {
        @Override
        public final Object createFromParcel(Parcel src) {
            Intrinsics.checkNotNullParameter(src, "in");

            // A null name read from the parcel fails the constructor's non-null check, and a null
            // mode string makes valueOf throw.
            return new BlendingModeRecord(
                src.readString(),
                BlendMode2.valueOf(src.readString())
            );
        }

        @Override
        public final Object[] newArray(int size) {
            return new BlendingModeRecord[size];
        }
    }
}
