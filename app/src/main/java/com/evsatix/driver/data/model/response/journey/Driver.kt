/*
 * Carries a driver's country code, mobile number and name through an Android Parcel. writeToParcel
 * writes the fields in a fixed order, and Creator reads them back in that same order.
 */
package com.evsatix.driver.data.model.response.journey

import android.os.Parcel
import android.os.Parcelable

data class Driver(
    val countryCode: String,
    val mobileNumber: Long,
    val name: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(countryCode)
        parcel.writeLong(mobileNumber)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Driver> {
        /**
         * Reads must mirror writeToParcel: string, long, string. If a string read returns null,
         * the !! throws a NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): Driver {
            return Driver(
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Driver?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Driver> = Creator()
    }
}
