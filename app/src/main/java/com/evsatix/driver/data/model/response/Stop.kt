/*
 * Parcels one journey stop's name, coordinates and time. The coordinates go through writeValue so
 * that a null survives the round trip. createFromParcel must read the fields in the same order
 * writeToParcel writes them.
 */
package com.evsatix.driver.data.model.response

import android.os.Parcel
import android.os.Parcelable

/** One stop of a past journey. */
data class Stop(
    val stopName: String?,
    val latitude: Double?,
    val longitude: Double?,
    val time: String?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(stopName)
        parcel.writeValue(latitude)
        parcel.writeValue(longitude)
        parcel.writeString(time)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Stop> {
        /**
         * readValue gives back a boxed Double or null, which is cast to Double?.
         */
        override fun createFromParcel(parcel: Parcel) = Stop(
            parcel.readString(),
            parcel.readValue(Double::class.java.classLoader) as Double?,
            parcel.readValue(Double::class.java.classLoader) as Double?,
            parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<Stop>(size)
    }
}
