package com.evsatix.driver.data.model.response.journey

import android.os.Parcel
import android.os.Parcelable

/** How a journey is paid; mode 1 is cash. */
data class Payment(
    val mode: Int
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(mode)

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Payment> {
        override fun createFromParcel(parcel: Parcel) = Payment(parcel.readInt())

        override fun newArray(size: Int) = arrayOfNulls<Payment>(size)
    }
}
