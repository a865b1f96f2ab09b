/*
 * Describes a sticker pack that a Moshi-generated adapter decodes from JSON, where the key
 * columns_count fills columsCount. It is also passed between Android components as a Parcelable.
 * Both URL methods build paths under the bundled stickers asset folder. The parcel constructor
 * reads fields in exactly the order writeToParcel writes them.
 */
package com.norrebex.gradient.photo.editor.model.assets

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Locale

@JsonClass(generateAdapter = true)
data class Sticker(

    override val title: String,

    override val name: String,

    override val images: List<String>,

    override val subscription: Boolean?,

    @Json(name = "columns_count")
    override val columsCount: Int

) : Asset, Parcelable {

    /**
     * Used only by CREATOR. Reading any field out of order would shift every later value, and !!
     * throws if a string or list comes back null.
     */
    private constructor(parcel: Parcel) : this(
        title = parcel.readString()!!,
        name = parcel.readString()!!,
        images = parcel.createStringArrayList()!!,
        // A presence flag precedes the optional boolean value
        subscription = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        columsCount = parcel.readInt()
    )

    override fun getImageUrl(imageName: String): String {
        return "file:///android_asset/stickers/${name.lowercase(Locale.US)}/$imageName.png"
    }

    override fun getPreviewUrl(imageName: String): String {
        // Returns the same png path as getImageUrl.
        return "file:///android_asset/stickers/${name.lowercase(Locale.US)}/$imageName.png"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(title)
            writeString(name)
            writeStringList(images)
            // Null writes a single 0, true writes 1 then 1, and false writes 1 then 0, matching
            // the flag check in the parcel constructor.
            val bool = subscription
            if (bool != null) {
                writeInt(1)
                writeInt(if (bool) 1 else 0)
            } else {
                writeInt(0)
            }
            writeInt(columsCount)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<Sticker> {

            override fun createFromParcel(parcel: Parcel): Sticker {
                return Sticker(parcel)
            }

            override fun newArray(size: Int): Array<Sticker?> = arrayOfNulls(size)
        }

    }

}
