package com.evsatix.driver.data.model.response.journey

import android.os.Parcel
import android.os.Parcelable

/** The vehicle category a journey was booked in. */
data class VehicleCategory(
    val refVehicleCategoryId: String?,
    val name: String?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(refVehicleCategoryId)
        parcel.writeString(name)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<VehicleCategory> {
        override fun createFromParcel(parcel: Parcel) = VehicleCategory(parcel.readString(), parcel.readString())

        override fun newArray(size: Int) = arrayOfNulls<VehicleCategory>(size)
    }
}
