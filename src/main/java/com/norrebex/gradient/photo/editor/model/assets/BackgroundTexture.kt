/*
 * Models a background texture asset that a Moshi-generated adapter reads from JSON, with the
 * columns_count key mapped to columsCount, and that Android components pass as a Parcelable. Image
 * and preview paths point into the bundled assets, built from the lowercased name with a .jpg
 * extension. The secondary constructor and writeToParcel must keep the same field order.
 */
package com.norrebex.gradient.photo.editor.model.assets

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Locale

@JsonClass(generateAdapter = true)
data class BackgroundTexture(
    override val title: String,
    override val name: String,
    override val images: List<String>,
    override val subscription: Boolean?,
    @Json(name = "columns_count") override val columsCount: Int
) : Asset, Parcelable {

    override fun getImageUrl(imageName: String): String {
        return "file:///android_asset/backgrounds/${name.lowercase(Locale.US)}/$imageName.jpg"
    }

    override fun getPreviewUrl(imageName: String): String {
        return "file:///android_asset/previews/backgrounds/${name.lowercase(Locale.US)}/$imageName.jpg"
    }

    /**
     * Reads title, name, images, the subscription pair, then columsCount, which matches the write
     * order. A 0 marker yields null without reading a second int.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.createStringArrayList()!!,
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(name)
        parcel.writeStringList(images)
        // Nullable flag: presence marker, then the value itself
        if (subscription != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (subscription) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(columsCount)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BackgroundTexture> {
        override fun createFromParcel(parcel: Parcel): BackgroundTexture = BackgroundTexture(parcel)

        override fun newArray(size: Int): Array<BackgroundTexture?> = arrayOfNulls(size)
    }
}
