/*
 * Carries the paywall's source through a Parcel as the chosen object's simple class name. Reading
 * it back matches that name against a fixed list of the four objects, so the same singleton
 * instance comes out.
 */
package com.norrebex.gradient.photo.android.core.model

import android.os.Parcel
import android.os.Parcelable
import app.billing.commands.ScreenArgs

/**
 * Opens the paywall; source tells which offer it shows and where closing it leads.
 */
class SubscriptionsRouteCommand(val source: Source = Source.Default) : ScreenArgs {

    sealed class Source : Parcelable {
        object Default : Source()
        object Onboarding : Source()
        object OneTimeOffer : Source()
        object ThreeDayTrial : Source()

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(javaClass.simpleName)

        companion object CREATOR : Parcelable.Creator<Source> {
            // Every Source object must be listed here. If one is missing, first finds no match
            // when reading its name back and throws NoSuchElementException.
            private val all = listOf(Default, Onboarding, OneTimeOffer, ThreeDayTrial)

            override fun createFromParcel(source: Parcel) = source.readString().let { name -> all.first { it.javaClass.simpleName == name } }

            override fun newArray(size: Int) = arrayOfNulls<Source>(size)
        }
    }
}
