/*
 * A parcelable text asset: writeToParcel writes name, the tool's enum name, text, key and color in
 * that order, and CREATOR reads them back in the same order, turning the name back into a
 * ToolType.
 */
package app.editor.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A text style and its text; key is the font resource name (null for the default font).
 */
data class TextAssetModel(
    val name: String,
    override val tool: ToolType,
    val text: String,
    override val key: String?,
    val color: Int
) : ToolBase(key, tool) {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(tool.name)
        parcel.writeString(text)
        // key may be null; writeString accepts null and createFromParcel reads it without !!, so
        // the default font survives the round trip.
        parcel.writeString(key)
        parcel.writeInt(color)
    }

    companion object CREATOR : Parcelable.Creator<TextAssetModel> {
        override fun createFromParcel(parcel: Parcel) = TextAssetModel(
            parcel.readString()!!,
            ToolType.valueOf(parcel.readString()!!),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readInt()
        )

        override fun newArray(size: Int): Array<TextAssetModel?> = arrayOfNulls(size)
    }
}
