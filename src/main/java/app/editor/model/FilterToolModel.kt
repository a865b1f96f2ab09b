/*
 * Holds an editor tool's common fields plus a mutable list of filter parameters, which defaults to
 * one AdjustableFilterParam. It writes itself to a Parcel by hand, and CREATOR reads the fields
 * back in the same order. Static copy helpers let Java callers choose, through a bit mask, which
 * properties to keep from an existing model.
 */
package app.editor.model

import android.os.Parcel
import android.os.Parcelable
import com.norrebex.gradient.photo.photoeditor.domain.AdjustableFilterParam
import com.norrebex.gradient.photo.photoeditor.domain.FilterParam

/**
 * Tool model that carries a list of filter parameters.
 */
data class FilterToolModel(
    override val type: ToolType,
    override val title: String,
    override val name: String = type.name,
    override val icon: Int,
    override val tint: Int = 0,
    val params: MutableList<FilterParam<*>> = arrayListOf(AdjustableFilterParam())
) : ToolModel(type, title, name, icon, tint) {

    /**
     * The Java callers' form of the defaults (Kotlin's own is synthetic, which javac does not
     * see): bits 2, 4 and 5 of mask leave out name, tint and params.
     */
    constructor(type: ToolType, title: String, name: String?, icon: Int, tint: Int, params: MutableList<FilterParam<*>>?, mask: Int, marker: Void?) :
        this(type, title, if (mask and 4 != 0) type.name else name!!, icon, if (mask and 16 != 0) 0 else tint,
            if (mask and 32 != 0) arrayListOf(AdjustableFilterParam()) else params!!)

    /**
     * The list is cleared and refilled in place, and the same instance is returned. Any copy that
     * shares this list reference, such as a data-class copy or copy$default with bit 32 set, sees
     * the change.
     */
    fun withParams(vararg filterParams: FilterParam<*>): FilterToolModel {
        params.clear();
        params.addAll(filterParams.asList())
        return this
    }

    /** The lips tool's names: the tool, its name shown and its icon. */
    constructor(tool: ToolType, name: String, previewResId: Int) : this(type = tool, title = name, icon = previewResId)

    /** withParams for one param. */
    fun withParam(filterParam: FilterParam<*>) = withParams(filterParam)

    override fun describeContents() = 0

    /**
     * The order is type name, title, name, icon, tint, count, then each param, and
     * createFromParcel must read in exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type.name)
        parcel.writeString(title)
        parcel.writeString(name)
        parcel.writeInt(icon)
        parcel.writeInt(tint)
        parcel.writeInt(params.size)
        // writeParcelable records each param's class, so readParcelable can rebuild the right
        // FilterParam subtype.
        params.forEach { parcel.writeParcelable(it, flags) }
    }

    companion object CREATOR : Parcelable.Creator<FilterToolModel> {
        override fun createFromParcel(parcel: Parcel): FilterToolModel {
            // valueOf throws if the stored name is not a ToolType constant.
            val type = ToolType.valueOf(parcel.readString())
            val title = parcel.readString()
            val name = parcel.readString()
            val icon = parcel.readInt()
            val tint = parcel.readInt()

            // The count written before the params bounds the loop, so a stored 2 gives two
            // readParcelable calls.
            val paramsSize = parcel.readInt()
            val params = ArrayList<FilterParam<*>>(paramsSize)
            (0 until paramsSize).forEach {
                // The param classes are looked up through FilterToolModel's class loader.
                val param = parcel.readParcelable<FilterParam<*>>(FilterToolModel::class.java.classLoader)
                params.add(param)
            }

            return FilterToolModel(type, title, name, icon, tint, params)
        }

        /** copy in the Java callers' form: bit i of mask keeps the model's i-th property. */
        @JvmStatic
        fun `copy$default`(model: FilterToolModel, type: ToolType?, title: String?, name: String?, icon: Int, tint: Int,
                           params: List<FilterParam<*>>?, mask: Int): FilterToolModel = model.copy(
            if (mask and 1 != 0) model.type else type!!, if (mask and 2 != 0) model.title else title!!,
            if (mask and 4 != 0) model.name else name!!, if (mask and 8 != 0) model.icon else icon,
            if (mask and 16 != 0) model.tint else tint, if (mask and 32 != 0) model.params else params!!.toMutableList())

        /**
         * This forwards unchanged to copy$default. For example, mask 3 keeps the model's type and
         * title and takes name, icon, tint and params from the arguments.
         */
        @JvmStatic
        fun copy(model: FilterToolModel, type: ToolType?, title: String?, name: String?, icon: Int, tint: Int,
                 params: List<FilterParam<*>>?, mask: Int): FilterToolModel = `copy$default`(model, type, title, name, icon, tint, params, mask)

        /**
         * Parcelable needs this to size arrays of the type, with every slot starting as null.
         */
        override fun newArray(size: Int): Array<FilterToolModel?> {
            return arrayOfNulls(size)
        }
    }
}
