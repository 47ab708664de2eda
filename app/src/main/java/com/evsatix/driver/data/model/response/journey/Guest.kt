/*
 * Holds a guest's contact details plus refGuestId and moves them through a Parcel, with
 * writeToParcel and Creator sharing one field order.
 */
package com.evsatix.driver.data.model.response.journey

import android.os.Parcel
import android.os.Parcelable

data class Guest(
    val countryCode: String,
    val mobileNumber: Long,
    val name: String,
    val refGuestId: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(countryCode)
        parcel.writeLong(mobileNumber)
        parcel.writeString(name)
        parcel.writeString(refGuestId)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Guest> {
        /**
         * Reads country code, mobile number, name, then refGuestId, exactly as written. Swapping
         * two of the string reads would silently mix up fields, since all three are strings.
         */
        override fun createFromParcel(parcel: Parcel): Guest {
            return Guest(
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Guest?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Guest> = Creator()
    }
}
