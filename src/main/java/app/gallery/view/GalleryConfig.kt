/*
 * Carries the gallery's look through a Parcel. writeToParcel and CREATOR handle the same seven
 * fields in the same order, with booleans as 1 or 0 and features by enum name.
 */
package app.gallery.view

import android.os.Parcel
import android.os.Parcelable
import app.editor.model.EditorFeatures

/** How the gallery looks: add button, title, back button and the features strip (all features by default). */
class GalleryConfig(
    val backgroundColor: Int,
    val addButtonImageResId: Int,
    val galleryTitle: String? = null,
    val needBackButton: Boolean = false,
    val customSize: Int = 0,
    val showBottomShadow: Boolean = false,
    val features: List<EditorFeatures> = EditorFeatures.values().toList()
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(backgroundColor)
        dest.writeInt(addButtonImageResId)
        dest.writeString(galleryTitle)
        dest.writeInt(if (needBackButton) 1 else 0)
        dest.writeInt(customSize)
        dest.writeInt(if (showBottomShadow) 1 else 0)
        // Features travel as their names, and createFromParcel maps them back with valueOf, which
        // throws for a name the EditorFeatures enum does not have.
        dest.writeStringList(features.map { it.name })
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<GalleryConfig> {
        /**
         * Arguments follow the constructor order, which matches the write order above. The !!
         * holds because writeToParcel writes a list in every case.
         */
        override fun createFromParcel(source: Parcel) = GalleryConfig(
            source.readInt(), source.readInt(), source.readString(), source.readInt() == 1,
            source.readInt(), source.readInt() == 1, source.createStringArrayList()!!.map { EditorFeatures.valueOf(it) }
        )

        override fun newArray(size: Int) = arrayOfNulls<GalleryConfig>(size)
    }
}
