/*
 * Holds the customer's contact details and a chat visibility flag that defaults to true, and
 * implements Parcelable by hand in a fixed field order.
 */
package com.evsatix.driver.data.model.response.journey

import android.os.Parcel
import android.os.Parcelable

data class Customer(
    val countryCode: String,
    val mobileNumber: Long,
    val name: String,
    val refCustomerId: String,
    val isChatVisible: Boolean = true
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(countryCode)
        // The number is stored as a Long, so any leading zero is not kept.
        parcel.writeLong(mobileNumber)
        parcel.writeString(name)
        parcel.writeString(refCustomerId)
        // The flag is written as the int 1 or 0, and createFromParcel turns any nonzero value back
        // into true.
        parcel.writeInt(if (isChatVisible) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Customer> {
        override fun createFromParcel(parcel: Parcel): Customer = Customer(
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0
        )
        override fun newArray(size: Int): Array<Customer?> = arrayOfNulls(size)
    }
}
