package app.editor.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Missing class, written from its callers (FilterGroupFeature, FilterGroupFeatureView, the tools):
 * a tool model whose filter tools are edited together in one panel, one slider row each. filters
 * is the same list as params.
 */
data class FilterGroupToolModel(
    override val type: ToolType,
    override val title: String,
    override val name: String = type.name,
    override val icon: Int,
    override val tint: Int = 0,
    val params: List<FilterToolModel>
) : ToolModel(type, title, name, icon, tint) {

    val filters: List<FilterToolModel> get() = params

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type.name)
        parcel.writeString(title)
        parcel.writeString(name)
        parcel.writeInt(icon)
        parcel.writeInt(tint)
        parcel.writeTypedList(params)
    }

    companion object CREATOR : Parcelable.Creator<FilterGroupToolModel> {
        override fun createFromParcel(parcel: Parcel) = FilterGroupToolModel(
            ToolType.valueOf(parcel.readString()!!), parcel.readString()!!, parcel.readString()!!,
            parcel.readInt(), parcel.readInt(), parcel.createTypedArrayList(FilterToolModel)!!
        )

        override fun newArray(size: Int): Array<FilterGroupToolModel?> = arrayOfNulls(size)
    }
}
