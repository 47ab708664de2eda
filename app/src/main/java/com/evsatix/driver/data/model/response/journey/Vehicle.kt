package com.evsatix.driver.data.model.response.journey

import android.os.Parcel
import android.os.Parcelable

/** The vehicle a journey is driven with. */
data class Vehicle(
    val refVehicleId: String?,
    val modelName: String?,
    val number: String?,
    val color: String?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(refVehicleId)
        parcel.writeString(modelName)
        parcel.writeString(number)
        parcel.writeString(color)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Vehicle> {
        override fun createFromParcel(parcel: Parcel) =
            Vehicle(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())

        override fun newArray(size: Int) = arrayOfNulls<Vehicle>(size)
    }
}
