package app.editor.routing

import android.os.Parcel
import android.os.Parcelable
import app.billing.commands.ScreenArgs

/** A feature screen's answer to the gallery: the command to go on with, if any. */
class EditorFeature(val open: ScreenArgs?) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeValue(open)

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<EditorFeature> {
        override fun createFromParcel(source: Parcel) = EditorFeature(source.readValue(EditorFeature::class.java.classLoader) as ScreenArgs?)

        override fun newArray(size: Int) = arrayOfNulls<EditorFeature>(size)
    }
}
