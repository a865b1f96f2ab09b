/*
 * Holds the common tool fields plus a subscription flag, and writes them to and reads them from a
 * Parcel by hand.
 */
package app.editor.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Tool model with only the common tool fields and a subscription flag.
 */
open class SimpleToolModel(
    override val type: ToolType,
    override val title: String,
    override val name: String = type.name,
    override val icon: Int,
    override val tint: Int = 0,
    /**
     * Whether this tool is under subscription
     */
    open val isUnderSubscription: Boolean = false
) : ToolModel(type, title, name, icon, tint) {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type.name)
        parcel.writeString(title)
        parcel.writeString(name)
        parcel.writeInt(icon)
        parcel.writeInt(tint)
        // The flag goes out as an int, 1 for true and 0 otherwise.
        parcel.writeInt(if (isUnderSubscription) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<SimpleToolModel> {
        /**
         * Fields are read in write order, and any nonzero int counts as under subscription. This
         * creator always builds a plain SimpleToolModel.
         */
        override fun createFromParcel(parcel: Parcel): SimpleToolModel {
            return SimpleToolModel(
                ToolType.valueOf(parcel.readString()),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SimpleToolModel?> {
            return arrayOfNulls(size)
        }

    }
}
