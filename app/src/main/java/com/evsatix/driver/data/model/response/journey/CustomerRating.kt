/*
 * Holds an optional rating id and an optional value, and implements Parcelable so that either
 * field can be null.
 */
package com.evsatix.driver.data.model.response.journey

import android.os.Parcel
import android.os.Parcelable

data class CustomerRating(
    val _id: String? = null,
    val value: Int? = null
) : Parcelable {
    // A nullable value is written as a presence flag (0 or 1), followed by the value when present
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString accepts null, so _id needs no separate presence flag.
        parcel.writeString(_id)
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(value)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CustomerRating> {
        override fun createFromParcel(parcel: Parcel): CustomerRating = CustomerRating(
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt()
        )
        override fun newArray(size: Int): Array<CustomerRating?> = arrayOfNulls(size)
    }
}
