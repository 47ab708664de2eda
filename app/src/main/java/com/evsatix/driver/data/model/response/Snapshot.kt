/*
 * Parcels a journey mode's description and image, both nullable. createFromParcel reads the two
 * strings in the order writeToParcel writes them, so the two methods must change together.
 */
package com.evsatix.driver.data.model.response

import android.os.Parcel
import android.os.Parcelable

/** The mode as it was set up for a journey. */
data class Snapshot(
    val description: String?,
    val image: String?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        parcel.writeString(image)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Snapshot> {
        override fun createFromParcel(parcel: Parcel) = Snapshot(parcel.readString(), parcel.readString())

        override fun newArray(size: Int) = arrayOfNulls<Snapshot>(size)
    }
}
