package app.editor.model

import android.os.Parcel
import android.os.Parcelable

/** An image of a sticker or texture pack: key is the image's url, previewUrl its thumbnail's. */
data class StickerAssetModel(
    override val key: String,
    override val tool: ToolType,
    val previewUrl: String
) : ToolBase(key, tool) {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(tool.name)
        parcel.writeString(previewUrl)
    }

    companion object CREATOR : Parcelable.Creator<StickerAssetModel> {
        override fun createFromParcel(parcel: Parcel) =
            StickerAssetModel(parcel.readString()!!, ToolType.valueOf(parcel.readString()!!), parcel.readString()!!)

        override fun newArray(size: Int): Array<StickerAssetModel?> = arrayOfNulls(size)
    }
}
