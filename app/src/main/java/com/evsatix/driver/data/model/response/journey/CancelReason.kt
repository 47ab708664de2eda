/*
 * Holds one journey cancellation reason with its ids, text and user type, and implements
 * Parcelable by hand with a fixed field order.
 */
package com.evsatix.driver.data.model.response.journey

import android.os.Parcel
import android.os.Parcelable

data class CancelReason(
    val _id: String,
    val reason: String,
    val refCancelReasonId: String,
    val userType: Int
): Parcelable {
    /**
     * Writes three strings and then the int; createFromParcel reads them back in this same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_id)
        parcel.writeString(reason)
        parcel.writeString(refCancelReasonId)
        parcel.writeInt(userType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CancelReason> {
        override fun createFromParcel(parcel: Parcel): CancelReason {
            // The !! assertions throw on a null string, since none of the string fields may be
            // null.
            return CancelReason(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<CancelReason?> {
            return arrayOfNulls(size)
        }
    }

}
