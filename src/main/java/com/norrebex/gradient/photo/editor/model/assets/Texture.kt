/*
 * Describes a texture pack that a Moshi-generated adapter decodes from JSON, where columns_count
 * fills columsCount. It is carried across Android components as a Parcelable. Full images resolve
 * to png files under the textures asset folder, while previews resolve to jpg files under
 * previews/textures. Reading from a parcel mirrors writeToParcel field for field.
 */
package com.norrebex.gradient.photo.editor.model.assets

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Locale

@JsonClass(generateAdapter = true)
data class Texture(

    override val title: String,

    override val name: String,

    override val images: List<String>,

    override val subscription: Boolean?,

    @Json(name = "columns_count")
    override val columsCount: Int

) : Asset, Parcelable {

    /**
     * Reads title, name, images, the subscription flag pair and columsCount in the order they were
     * written. !! throws if a string or list was null.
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
        return "file:///android_asset/textures/${name.lowercase(Locale.US)}/$imageName.png"
    }

    override fun getPreviewUrl(imageName: String): String {
        return "file:///android_asset/previews/textures/${name.lowercase(Locale.US)}/$imageName.jpg"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(title)
            writeString(name)
            writeStringList(images)
            // False writes 1 then 0, while null writes a single 0, which the constructor reads
            // back as null.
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
        // Zero means the parcel holds no file descriptors.
        return 0
    }

    companion object {

        /**
         * Android looks up this static field by name to create Texture instances from a Parcel.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<Texture> {

            override fun createFromParcel(parcel: Parcel): Texture {
                return Texture(parcel)
            }

            override fun newArray(size: Int): Array<Texture?> = arrayOfNulls(size)

        }

    }
}
