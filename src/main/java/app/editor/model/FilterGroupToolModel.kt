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

    /**
     * The Java callers' form of the defaults (Kotlin's own is synthetic, which javac does not
     * see): bits 2 and 4 of mask leave out name and tint.
     */
    constructor(type: ToolType, title: String, name: String?, icon: Int, tint: Int, params: List<FilterToolModel>, mask: Int, marker: Void?) :
        this(type, title, if (mask and 4 != 0) type.name else name!!, icon, if (mask and 16 != 0) 0 else tint, params)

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

        /** copy in the Java callers' form: bit i of mask keeps the model's i-th property. */
        @JvmStatic
        fun `copy$default`(model: FilterGroupToolModel, type: ToolType?, title: String?, name: String?, icon: Int, tint: Int,
                           params: List<FilterToolModel>?, mask: Int): FilterGroupToolModel = model.copy(
            if (mask and 1 != 0) model.type else type!!, if (mask and 2 != 0) model.title else title!!,
            if (mask and 4 != 0) model.name else name!!, if (mask and 8 != 0) model.icon else icon,
            if (mask and 16 != 0) model.tint else tint, if (mask and 32 != 0) model.params else params!!)

        @JvmStatic
        fun copy(model: FilterGroupToolModel, type: ToolType?, title: String?, name: String?, icon: Int, tint: Int,
                 params: List<FilterToolModel>?, mask: Int): FilterGroupToolModel = `copy$default`(model, type, title, name, icon, tint, params, mask)

        override fun newArray(size: Int): Array<FilterGroupToolModel?> = arrayOfNulls(size)
    }
}
