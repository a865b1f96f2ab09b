package app.editor.model

import android.os.Parcel
import android.os.Parcelable

/** A text style of the text tool: the text, its font (a res/font name, null for the default) and colour. */
data class TextAssetModel(
    override val key: String,
    override val tool: ToolType,
    val text: String,
    val fontName: String?,
    val textColor: Int
) : ToolBase(key, tool) {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(tool.name)
        parcel.writeString(text)
        parcel.writeString(fontName)
        parcel.writeInt(textColor)
    }

    companion object CREATOR : Parcelable.Creator<TextAssetModel> {
        override fun createFromParcel(parcel: Parcel) = TextAssetModel(
            parcel.readString()!!, ToolType.valueOf(parcel.readString()!!), parcel.readString()!!, parcel.readString(), parcel.readInt()
        )

        override fun newArray(size: Int): Array<TextAssetModel?> = arrayOfNulls(size)
    }
}
